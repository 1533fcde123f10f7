/*
 * Composable lambda that lays out the screen from its captured arguments: it keeps a grid-linked
 * holder effect, an event handler, a column count and a Boolean dialog state across passes, shows
 * DialogHost from that state, then emits one layout node whose children depend on the dialog flag.
 * Each cached value follows one pattern: a new object is built and stored with q0 when its key
 * changed or Q returned r0.m.a, otherwise the object from Q is reused. The section list and body
 * are wrapped with z0.d_2.e so either branch can place them.
 */
package app.player.ui;

import E.p0_2;

import F0.s_2;

import M0.A_2;

import android.content.res.Configuration;

import app.ui.text.SortOrder;
import app.common.UiEvents;

import app.dialogs.DialogHost;

import app.playlist.ForwardingSuspendLambda;

import app.model.ChannelEntity;

import app.ui.components.SettingsComponents;

import app.ui.sections.SectionListContent;
import app.ui.sections.SectionWrapper;

import app.ui.theme.Spacing;

import e9.C_2;

import app.functions.c0_2;
import app.functions.d0;

import java.util.List;

import app.host.Y_2;
import app.host.m0_2;

import v.M_2;

import z0.c_2;

public final class ScreenLayoutComposable implements s9.n {
    public final Y_2 drawerState;
    public final s9.a_2 onDismiss;
    public final s9.k_2 onOpen;
    public final s9.k_2 onSearch;
    public final s9.k_2 onSelect;
    public final UiEvents config;
    public final Configuration configuration;
    public final SortOrder sortOrder;
    public final ChannelEntity channel;
    public final int baseCount;
    public final s9.n content;
    public final p0_2 contentPadding;
    public final Y_2 holderState;
    public final p0_2 padding;
    public final Y_2 visibleState;
    public final List items;
    public final List labels;
    public final List pages;
    public final Spacing spacing;
    public final boolean showTopBar;
    public final boolean showBottomBar;

    public ScreenLayoutComposable(UiEvents config, Configuration configuration, int baseCount, SortOrder sortOrder, Y_2 holderState, p0_2 padding, List pages, Y_2 drawerState, List labels, s9.k_2 onSelect, s9.k_2 onSearch, List items, Spacing spacing, boolean showTopBar, boolean showBottomBar, ChannelEntity channel, s9.k_2 onOpen, s9.n content, p0_2 contentPadding, s9.a_2 onDismiss, Y_2 visibleState) {
        this.config = config;
        this.configuration = configuration;
        this.baseCount = baseCount;
        this.sortOrder = sortOrder;
        this.holderState = holderState;
        this.padding = padding;
        this.pages = pages;
        this.drawerState = drawerState;
        this.labels = labels;
        this.onSelect = onSelect;
        this.onSearch = onSearch;
        this.items = items;
        this.spacing = spacing;
        this.showTopBar = showTopBar;
        this.showBottomBar = showBottomBar;
        this.channel = channel;
        this.onOpen = onOpen;
        this.content = content;
        this.contentPadding = contentPadding;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.q_2 composer = (r0.q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Bit 0 of the incoming int and the test of its low two bits against 2 go to V; when V
        // returns false nothing is built and Y is called instead.
        boolean shouldCompose = composer.V(intValue & 1, (intValue & 3) != 2);
        C_2 unit = C_2.a;
        if (shouldCompose) {
            J.w_2 gridState = h3.h_2.z(composer);
            // MediaSourceHolder depends on gridState, so a different grid state yields a new
            // holder; it is then run through r0.h_2.g keyed on C_2.a.
            boolean gridChanged = composer.f(gridState);
            Object holderEffect = composer.Q();
            r0.e_2 empty = r0.m.a;
            if (gridChanged || holderEffect == empty) {
                holderEffect = new MediaSourceHolder(gridState, this.holderState, null);
                composer.q0(holderEffect);
            }
            r0.h_2.g(unit, composer, (s9.n) holderEffect);
            boolean gridChanged2 = composer.f(gridState);
            Object eventHandler = composer.Q();
            if (gridChanged2 || eventHandler == empty) {
                eventHandler = new ForwardingSuspendLambda(2, null, gridState);
                composer.q0(eventHandler);
            }
            SettingsComponents.EventEffect(this.config, (s9.o_2) eventHandler, composer);
            int orientation = this.configuration.orientation;
            // The non-short-circuit | makes sure d is called for both keys on every pass, not only
            // up to the first change.
            boolean countChanged = composer.d(orientation) | composer.d(this.baseCount);
            Object columnCount = composer.Q();
            // Example: baseCount 3 gives 5 columns when orientation is 2 and 3 for any other
            // orientation; the value is recomputed only when one of the two keys changes.
            if (countChanged || columnCount == empty) {
                // Two extra columns in landscape.
                columnCount = Integer.valueOf(orientation == 2 ? this.baseCount + 2 : this.baseCount);
                composer.q0(columnCount);
            }
            int columns = ((Number) columnCount).intValue();
            // The key is whether sortOrder is MIXED, not the order itself: moving into or out of
            // MIXED resets the dialog state to false, while switching between two other orders
            // keeps it.
            boolean orderChanged = composer.g(this.sortOrder == SortOrder.MIXED);
            Object dialogState = composer.Q();
            if (orderChanged || dialogState == empty) {
                dialogState = r0.h_2.B(Boolean.FALSE);
                composer.q0(dialogState);
            }
            Y_2 mutableState = (Y_2) dialogState;
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            boolean stateChanged = composer.f(mutableState);
            Object dismissAction = composer.Q();
            if (stateChanged || dismissAction == empty) {
                // Mode 4 writes false into mutableState, so the dismiss callback given to
                // DialogHost clears the same flag the dialog reads.
                dismissAction = new StateUpdateAction(mutableState, 4);
                composer.q0(dismissAction);
            }
            DialogHost.show(booleanValue, (s9.a_2) dismissAction, composer, 0);
            c_2 sectionContent = z0.d_2.e(-435882498, new SectionListContent(this.padding, this.pages, this.drawerState, this.labels, this.onSelect, this.onSearch, mutableState, 1), composer);
            c_2 bodyContent = z0.d_2.e(146911388, new ScreenBodyComposable(this.items, this.drawerState, this.spacing, this.sortOrder, this.showTopBar, this.showBottomBar, gridState, columns, this.channel, this.onOpen, this.content, this.contentPadding, this.onDismiss, this.visibleState), composer);
            s_2 background = y.y_2.e(F0.p_2.a, ((c0_2) composer.j(d0.a)).H, A_2.b);
            E.C_2 measurePolicy = E.B_2.a(E.l_2.c, F0.c_2.D, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            m0_2 localMap = composer.l();
            s_2 resolved = F0.a_2.c(background, composer);
            f1.h_2.h.getClass();
            f1.f_2 nodeFactory = f1.g_2.b;
            composer.j0();
            // composer.S chooses between creating the node with the f1 factory and calling t0; the
            // calls after it set the measure policy, local map, hash and resolved background
            // modifier through the matching f1.g_2 entries.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            r0.h_2.K(measurePolicy, composer, f1.g_2.f);
            r0.h_2.K(localMap, composer, f1.g_2.e);
            r0.h_2.y(composer, hashCode, f1.g_2.g);
            r0.h_2.G(composer, f1.g_2.h);
            r0.h_2.K(resolved, composer, f1.g_2.d);
            // When true, only the section wrapper (variant 5) is placed and the body is left out;
            // when false, the section (variant 4) is followed by the body, invoked with 6.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                composer.f0(1835342944);
                c_2 wrappedContent = z0.d_2.e(28842436, new SectionWrapper(sectionContent, 5), composer);
                List list = this.pages;
                // The first argument is true only with more than one page: one page passes false,
                // two or more pass true; the same rule holds in the other branch.
                v.w_2.d(list.size() > 1, null, M_2.d(w.d_2.u(400, 0, null, 6), 2), null, null, wrappedContent, composer, 1575942, 26);
                composer.q(false);
            } else {
                composer.f0(1835052226);
                c_2 wrappedContent2 = z0.d_2.e(-1592950419, new SectionWrapper(sectionContent, 4), composer);
                List list2 = this.pages;
                v.w_2.d(list2.size() > 1, null, M_2.d(w.d_2.u(400, 0, null, 6), 2), null, null, wrappedContent2, composer, 1575942, 26);
                bodyContent.invoke(composer, Integer.valueOf(6));
                composer.q(false);
            }
            composer.q(true);
            return unit;
        }
        composer.Y();
        return unit;
    }
}
