/*
 * Composable lambda that captures every argument of a PlayerContent call and replays it when
 * invoked with a composer. The constructor only stores its arguments; invoke unpacks them in the
 * order PlayerContent takes them, adding the composer and three flag words. The lists and
 * callbacks stored here are the same objects the caller passed in.
 */
package app.player.ui;

import E.p0_2;

import app.ui.text.SortOrder;
import app.common.UiEvents;

import app.model.ChannelEntity;

import e9.C_2;

import java.util.List;

public final class ScreenContentComposable implements s9.n {
    public final boolean enabled;
    public final s9.k_2 onAction;
    public final s9.a_2 onCancel;
    public final s9.k_2 onChange;
    public final s9.a_2 onConfirm;
    public final s9.k_2 onNext;
    public final s9.k_2 onPrevious;
    public final s9.k_2 onRefresh;
    public final s9.k_2 onReset;
    public final s9.k_2 onSortChanged;
    public final p0_2 padding;
    public final s9.n content;
    public final s9.k_2 onDismiss;
    public final s9.k_2 onSelect;
    public final boolean showFooter;
    public final boolean showHeader;
    public final SortOrder sortOrder;
    public final ChannelEntity channel;
    public final UiEvents filter;
    public final int variant;
    /**
     * changedFlags, changedFlags1 and changedFlags2 are the caller's flag words; only the first
     * gets bit 0 forced on before being passed through r0.h_2.N.
     */
    public final int changedFlags;
    public final F0.s_2 modifier;
    public final int changedFlags1;
    /**
     * Declared as Object but only ever set from a List parameter, so the cast back to List in
     * invoke cannot fail.
     */
    public final Object extras;
    public final List items;
    public final List options;
    public final String subtitle;
    public final String title;
    public final int changedFlags2;

    public ScreenContentComposable(String title, String subtitle, s9.k_2 onAction, int variant, ChannelEntity channel, List items, List options, s9.k_2 onSelect, s9.k_2 onDismiss, List extras, SortOrder sortOrder, s9.k_2 onSortChanged, UiEvents filter, boolean enabled, s9.a_2 onConfirm, s9.k_2 onChange, s9.a_2 onCancel, s9.k_2 onPrevious, s9.k_2 onNext, s9.k_2 onRefresh, s9.k_2 onReset, p0_2 padding, boolean showHeader, boolean showFooter, s9.n content, F0.s_2 modifier, int changedFlags, int changedFlags1, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.variant = variant;
        this.channel = channel;
        this.items = items;
        this.options = options;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.extras = extras;
        this.sortOrder = sortOrder;
        this.onSortChanged = onSortChanged;
        this.filter = filter;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.onCancel = onCancel;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onRefresh = onRefresh;
        this.onReset = onReset;
        this.padding = padding;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, checked through getClass, but its value
        // is unused; the flags come from the stored fields.
        r0.q_2 composer = (r0.q_2) obj;
        ((Integer) obj2).getClass();
        // Example: a stored changedFlags of 4 becomes 5 before N sees it, while the other two
        // words reach N unchanged.
        int flags = r0.h_2.N(this.changedFlags | 1);
        int flags1 = r0.h_2.N(this.changedFlags1);
        int flags2 = r0.h_2.N(this.changedFlags2);
        PlayerScreenKt.PlayerContent(this.title, this.subtitle, this.onAction, this.variant, this.channel, this.items, this.options, this.onSelect, this.onDismiss, (List) this.extras, this.sortOrder, this.onSortChanged, this.filter, this.enabled, this.onConfirm, this.onChange, this.onCancel, this.onPrevious, this.onNext, this.onRefresh, this.onReset, this.padding, this.showHeader, this.showFooter, this.content, this.modifier, composer, flags, flags1, flags2);
        return C_2.a;
    }
}
