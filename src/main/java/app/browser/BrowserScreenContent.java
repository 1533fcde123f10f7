/*
 * Renders the browser's settings panels, bars and icon buttons as composable content. One
 * Function2 class serves many slots, and the variant chosen at construction picks which body
 * invoke runs. Each body casts its arguments to the Composer and an int of change flags, then
 * either emits UI or skips its group. Every body reads the shared BrowserState for its values,
 * such as the active tab's dark flag, the adblock flag, counters and selected indices. Some bodies
 * nest new instances of this class with other variants as child slots, and handlers kept in
 * remembered slots are rebuilt only when the state object changes or nothing is stored yet.
 */
package app.browser;

import layout.Alignments;
import layout.BoxKt;
import layout.BoxMeasurePolicy;
import layout.ColumnKt;
import layout.Colors;
import layout.LayoutKt;
import layout.MeasurePolicy;

import modifier.AlignmentConstants;
import modifier.ComposedModifier;
import modifier.Modifier;
import modifier.ModifierCompanion;

import graphics.Color2;
import graphics.ColorKt;
import graphics.SolidBrush;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

import paths.PathBuilder;

import mirrored.QueryFactory;

import roundedicons.TypeConverter;

import core.Unit;

import node.ComposeNodeSetters;
import node.NodeFactory;

import app.functions.ButtonComposable;
import app.functions.ColorScheme;
import app.functions.DefaultColorProvider;
import app.functions.IconButtonComposable;
import app.functions.IconButtonHost;
import app.functions.LocalAppTokens;
import app.functions.RowComposable;
import app.functions.SwitchComposable;
import app.functions.ToggleComposable;

import app.host.Composer;
import app.host.ComposeHelpers;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.ComposerKey;

import app.support.HomeIcons;
import app.support.MiscUtils;
import app.support.ShieldIcons;
import app.support.StringResourcesKt;
import app.support.ThemeIcons;

import app.text.Strings;

import app.chat.ui.ActionLambda;

import widgets.ChatLambda;

import android.webkit.WebView;

import functional.Function0;
import functional.Function1;
import functional.Function2;

import font.FontWeight;

import composable.ComposableLambdaKt;

public final class BrowserScreenContent implements Function2 {
    /**
     * Selects the case in invoke; 0 to 20 each have a body, and any other value falls through to
     * the default, which shows the user agent label.
     */
    public final int variant;
    /**
     * State shared by all bodies; it is read on each invocation and handed on to nested content
     * and handlers.
     */
    public final BrowserState browserState;

    /**
     * Builds content for one variant over the given state; the same state object is passed to
     * every nested variant created below.
     */
    public BrowserScreenContent(BrowserState browserState, int variant) {
        this.variant = variant;
        this.browserState = browserState;
    }

    /**
     * Takes an extra int between the state and the variant; only the state and the variant are
     * stored, so both constructors give the same content.
     */
    public BrowserScreenContent(BrowserState browserState, int unused, int variant) {
        this.variant = variant;
        this.browserState = browserState;
    }

    /**
     * Called with the Composer as obj and a boxed int of change flags as obj2, except that
     * variants 5 and 11 read only obj; every path returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // Marker that rememberedValue returns when nothing was stored yet; the remember steps
        // below compare against it by identity.
        ComposerKey empty = ComposerCompanion.EMPTY;
        Unit unit = Unit.INSTANCE;
        BrowserState browserState = this.browserState;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Runs the body only when shouldExecute allows it; the second argument is false
                // only when the low two flag bits equal 2, for example flags 2 give (2 & 3) == 2
                // with bit 0 clear. On a skip, skipToGroupEnd moves past the content this group
                // emitted last time.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Full-width column laid out from the top and start; its measure policy, frame
                    // and key hash are read before the node starts so they can be written into it
                    // below.
                    Modifier fillMaxWidth = Colors.fillMaxWidth(modifier, 1.0F);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Alignments.Top, AlignmentConstants.start, composer, 0);
                    // Folds the composer's long compound key hash into an int for the node's
                    // key-hash setter.
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerFrame frame = composer.currentFrame();
                    // Resolves any composed parts of the modifier against this composer before the
                    // result is written into the node.
                    Modifier materializedModifier = ComposedModifier.getMaterializedModifier(fillMaxWidth, composer);
                    NodeFactory factory = ComposeNodeSetters.constructor;
                    // Opens a layout node that the matching end(true) after the list items closes;
                    // everything emitted in between becomes its children.
                    composer.startNode();
                    // On first insertion a new node is built from the shared factory; on
                    // recomposition the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Writes the policy, frame, key hash, density update and modifier into the
                    // node through the setter table, on both the create and the reuse path.
                    ComposeHelpers.setValue(measurePolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                    ComposeHelpers.setValue(frame, composer, ComposeNodeSetters.setFrame);
                    ComposeHelpers.setHashCode(composer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposeHelpers.setUpdate(composer, ComposeNodeSetters.setDensity);
                    ComposeHelpers.setValue(materializedModifier, composer, ComposeNodeSetters.setModifier);
                    // Card holding ScreenContentLambda, coloured from the theme tokens' content
                    // colour; the lambda is cached under a fixed key so recompositions reuse it.
                    IconButtonComposable.card(Colors.fillMaxWidth(modifier, 1.0F), null,
                            IconButtonComposable.cardColors(((ColorScheme) composer.consume(LocalAppTokens.appTokens)).content, 0L, composer, 0, 14),
                            null, null, ComposableLambdaKt.cache(-1177807933, new ScreenContentLambda(browserState, 0), composer),
                            composer, 196614, 26);
                    // Sixteen units of vertical space between the card and the list items.
                    LayoutKt.spacer(Colors.height(modifier, 16), composer);
                    // List item whose trailing slot is variant 1 of this class, which shows the
                    // blocked count.
                    RowComposable.listItem(BrowserPanelsKt.titleText, null, null, BrowserPanelsKt.titleIcon,
                            ComposableLambdaKt.cache(-1393294286, new BrowserScreenContent(browserState, 1), composer), null, 0.0F, 0.0F,
                            composer, 221190, 462);
                    // List item with variant 2 as its supporting text, the adblock status, and
                    // variant 3 as its trailing switch.
                    RowComposable.listItem(BrowserPanelsKt.subtitleText, null,
                            ComposableLambdaKt.cache(-494845923, new BrowserScreenContent(browserState, 2), composer), BrowserPanelsKt.subtitleIcon,
                            ComposableLambdaKt.cache(5356635, new BrowserScreenContent(browserState, 3), composer), null, 0.0F, 0.0F,
                            composer, 224262, 454);
                    // The search item appears only for a dark active tab. Each branch opens its
                    // own replaceable group with a distinct key, the empty one included, so the
                    // composer can tell which branch ran last time and swap the content when the
                    // flag flips.
                    if (browserState.getActiveTab().dark) {
                        composer.startReplaceableGroup(273554639);
                        RowComposable.listItem(BrowserPanelsKt.searchTitle, null, BrowserPanelsKt.searchIcon, BrowserPanelsKt.searchSubtitle, null, null, 0.0F, 0.0F, composer, 27654, 486);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(273890989);
                        composer.end(false);
                    }
                    // Closes the column node opened by startNode; without it the children would
                    // not be attached to this column.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Turns the blocked counter into text, e.g. an int value 12 becomes "12",
                    // drawn bold in the theme's primary colour.
                    String count = String.valueOf(browserState.blockedCount.getIntValue());
                    FontWeight bold = FontWeight.BOLD;
                    ButtonComposable.setText(count, null, ((ColorScheme) composer.consume(LocalAppTokens.appTokens)).primary, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1572864, 0, 262074);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Status line chosen from the same isAdblockEnabled flag that variant 3 binds
                    // to the switch, so text and switch agree.
                    ButtonComposable.setText(browserState.isAdblockEnabled() ? "Active and Protecting" : "Disabled", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean enabled = browserState.isAdblockEnabled();
                    // The handler is rebuilt only when the composer reports a different state
                    // object or nothing was stored yet; otherwise the stored SwitchChangeLambda is
                    // reused so the switch keeps a stable callback.
                    boolean changed = composer.changed(browserState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new SwitchChangeLambda(browserState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The switch shows the current adblock flag and reports changes through the
                    // remembered handler.
                    SwitchComposable.toggle(enabled, (Function1) rememberedValue, null, false, null, composer, 0, 124);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (3 & intValue) != 2)) {
                    Modifier fillMaxWidth = Colors.fillMaxWidth(modifier, 1.0F);
                    // Full-width box centred in both axes, holding the History label and its icon
                    // button; node setup follows the same create-or-reuse steps as variant 0.
                    BoxMeasurePolicy measurePolicy = BoxKt.measurePolicy(Alignments.Center, AlignmentConstants.centerVertically, composer, 54);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposerFrame frame = composer.currentFrame();
                    Modifier materializedModifier = ComposedModifier.getMaterializedModifier(fillMaxWidth, composer);
                    NodeFactory factory = ComposeNodeSetters.constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.setValue(measurePolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                    ComposeHelpers.setValue(frame, composer, ComposeNodeSetters.setFrame);
                    ComposeHelpers.setHashCode(composer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposeHelpers.setUpdate(composer, ComposeNodeSetters.setDensity);
                    ComposeHelpers.setValue(materializedModifier, composer, ComposeNodeSetters.setModifier);
                    ButtonComposable.setText("History", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                            262142);
                    // The history button's click handler is remembered like the switch handler in
                    // variant 3, so it is recreated only when browserState changes.
                    boolean changed = composer.changed(browserState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new BlockerActionLambda(browserState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.iconButton((Function0) rememberedValue, null, false, null, null, BrowserPanelsKt.historyIcon, composer, 1572864, 62);
                    // Closes the box node started above.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                // Hands the whole bottom bar to BrowserPanelsKt; the flags come from
                // ComposeHelpers.currentValue(1) rather than obj2, which this body never reads.
                BrowserPanelsKt.BottomBar(browserState, composer, ComposeHelpers.currentValue(1));
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector backIcon = TypeConverter.getBackIcon();
                    long tint;
                    // The back icon is white on a dark tab; otherwise it takes the colour provided
                    // through DefaultColorProvider.local. Only the light branch reads the
                    // provider, inside its own group.
                    if (browserState.getActiveTab().dark) {
                        composer.startReplaceableGroup(-664125771);
                        composer.end(false);
                        tint = Color2.WHITE;
                    } else {
                        composer.startReplaceableGroup(-664124841);
                        tint = ((Color2) composer.consume(DefaultColorProvider.local)).value;
                        composer.end(false);
                    }
                    // "Back" is passed as the icon's content description.
                    IconButtonHost.icon(backIcon, "Back", null, tint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Build the forward arrow icon once and cache it
                    ImageVector forwardIcon = QueryFactory.mirroredIcon;
                    // The forward arrow vector is built on first use and stored in
                    // QueryFactory.mirroredIcon; later calls find it non-null and skip all path
                    // building.
                    if (forwardIcon == null) {
                        // A 24 by 24 vector with one path filled in black; the absolute and
                        // relative commands apply in order, each relative one starting from the
                        // previous end point.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Rounded.ArrowForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                                0, true, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidBrush brush = new SolidBrush(Color2.BLACK);
                        PathBuilder path = new PathBuilder(1, false);
                        path.moveTo(5.0F, 13.0F);
                        path.horizontalLineToRelative(11.17F);
                        path.lineToRelative(-4.88F, 4.88F);
                        path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.42F);
                        path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.lineToRelative(6.59F, -6.59F);
                        path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.lineToRelative(-6.58F, -6.6F);
                        path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                        path.lineTo(16.17F, 11.0F);
                        path.horizontalLineTo(5.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                        path.close();
                        // The finished path nodes are added to the builder before build is called,
                        // so the cached icon includes them.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                        forwardIcon = builder.build();
                        QueryFactory.mirroredIcon = forwardIcon;
                    }
                    long tint;
                    // Same dark-tab tint rule as the back icon, with its own pair of group keys.
                    if (browserState.getActiveTab().dark) {
                        composer.startReplaceableGroup(2126011486);
                        composer.end(false);
                        tint = Color2.WHITE;
                    } else {
                        composer.startReplaceableGroup(2126012416);
                        tint = ((Color2) composer.consume(DefaultColorProvider.local)).value;
                        composer.end(false);
                    }
                    IconButtonHost.icon(forwardIcon, "Forward", null, tint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Home icon with the same tint rule: white on a dark tab, the provided colour
                    // otherwise.
                    ImageVector homeIcon = HomeIcons.homeIcon();
                    long tint;
                    if (browserState.getActiveTab().dark) {
                        composer.startReplaceableGroup(1783126909);
                        composer.end(false);
                        tint = Color2.WHITE;
                    } else {
                        composer.startReplaceableGroup(1783127839);
                        tint = ((Color2) composer.consume(DefaultColorProvider.local)).value;
                        composer.end(false);
                    }
                    IconButtonHost.icon(homeIcon, "Home", null, tint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Privacy button: the BlockerActionLambda built with code 10 is remembered per
                    // state object, and the icon slot is variant 13 of this class.
                    boolean changed = composer.changed(browserState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new BlockerActionLambda(browserState, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.iconButton((Function0) rememberedValue, null, false, null, null, ComposableLambdaKt.cache(1876740274, new BrowserScreenContent(browserState, 13), composer), composer,
                            1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (3 & intValue) != 2)) {
                    // The URL comes from the WebView kept under the current tab id in
                    // tabChangeFlow; if no WebView is stored or it reports no URL, the active
                    // tab's saved url is used instead.
                    String currentTabId = browserState.getCurrentTabId();
                    WebView webView = (WebView) browserState.tabChangeFlow.get(currentTabId);
                    String url;
                    if (webView == null || (url = webView.getUrl()) == null) {
                        url = browserState.getActiveTab().url;
                    }
                    // Bookmarked is a plain membership test of that URL in the bookmark
                    // collection, passed on to the icon content below.
                    boolean bookmarked = browserState.getBookmarks().contains(url);
                    // Both changed calls use the non-short-circuit | so each runs on every pass;
                    // the handler is rebuilt when either the state object or the URL differs, e.g.
                    // a new page gives a new url and a fresh ActionLambda bound to it.
                    boolean changed = composer.changed(browserState) | composer.changed(url);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ActionLambda(15, browserState, url);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Icon content comes from ChatLambda with the bookmarked flag and the state,
                    // cached under its own key.
                    IconButtonComposable.iconButton((Function0) rememberedValue, null, false, null, null,
                            ComposableLambdaKt.cache(-474255117, new ChatLambda(bookmarked, browserState, 4), composer), composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) obj;
                // Hands the top bar to BrowserPanelsKt, taking its flags the same way variant 5
                // does for the bottom bar.
                BrowserPanelsKt.TopBar(browserState, composer, ComposeHelpers.currentValue(1));
                return unit;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Overflow menu icon, tinted by the dark-tab rule used for the back, forward
                    // and home icons.
                    ImageVector moreVertIcon = MiscUtils.getMoreVertIcon();
                    long tint;
                    if (browserState.getActiveTab().dark) {
                        composer.startReplaceableGroup(194170514);
                        composer.end(false);
                        tint = Color2.WHITE;
                    } else {
                        composer.startReplaceableGroup(194171444);
                        tint = ((Color2) composer.consume(DefaultColorProvider.local)).value;
                        composer.end(false);
                    }
                    IconButtonHost.icon(moreVertIcon, "More", null, tint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The shield takes one fixed colour when adblock is on and gray when it is
                    // off, so its tint follows the switch in variant 3.
                    IconButtonHost.icon(StringResourcesKt.getShieldIcon(), "Privacy", null, browserState.isAdblockEnabled() ? ColorKt.Color(4283215696L) : Color2.GRAY, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Heading built by Strings.concat from the navigationLog size with the
                    // "Detected Media (" and ")" pieces.
                    ButtonComposable.setText(Strings.concat(browserState.navigationLog.size(), "Detected Media (", ")"), null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector shieldIcon;
                    // Enabled adblock shows the shared shield icon; disabled shows a shield moon
                    // vector that is built once and kept in ShieldIcons.shieldMoon.
                    if (browserState.isAdblockEnabled()) {
                        shieldIcon = StringResourcesKt.getShieldIcon();
                    } else {
                        // Build the shield moon icon once and cache it
                        shieldIcon = ShieldIcons.shieldMoon;
                        if (shieldIcon == null) {
                            // One path with two closed subpaths: the shield outline first, then
                            // the inner shape that starts at its own moveTo.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.ShieldMoon", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush brush = new SolidBrush(Color2.BLACK);
                            PathBuilder path = new PathBuilder(1, false);
                            path.moveTo(11.3F, 2.26F);
                            path.lineToRelative(-6.0F, 2.25F);
                            path.curveTo(4.52F, 4.81F, 4.0F, 5.55F, 4.0F, 6.39F);
                            path.verticalLineToRelative(4.7F);
                            path.curveToRelative(0.0F, 4.83F, 3.13F, 9.37F, 7.43F, 10.75F);
                            path.curveToRelative(0.37F, 0.12F, 0.77F, 0.12F, 1.14F, 0.0F);
                            path.curveToRelative(4.3F, -1.38F, 7.43F, -5.91F, 7.43F, -10.75F);
                            path.verticalLineToRelative(-4.7F);
                            path.curveToRelative(0.0F, -0.83F, -0.52F, -1.58F, -1.3F, -1.87F);
                            path.lineToRelative(-6.0F, -2.25F);
                            path.curveTo(12.25F, 2.09F, 11.75F, 2.09F, 11.3F, 2.26F);
                            path.close();
                            path.moveTo(15.97F, 14.41F);
                            path.curveToRelative(-1.84F, 2.17F, -5.21F, 2.1F, -6.96F, -0.07F);
                            path.curveToRelative(-2.19F, -2.72F, -0.65F, -6.72F, 2.69F, -7.33F);
                            path.curveToRelative(0.34F, -0.06F, 0.63F, 0.27F, 0.51F, 0.6F);
                            path.curveToRelative(-0.46F, 1.23F, -0.39F, 2.64F, 0.32F, 3.86F);
                            path.curveToRelative(0.71F, 1.22F, 1.89F, 1.99F, 3.18F, 2.2F);
                            path.curveTo(16.05F, 13.72F, 16.2F, 14.14F, 15.97F, 14.41F);
                            path.close();
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                            shieldIcon = builder.build();
                            ShieldIcons.shieldMoon = shieldIcon;
                        }
                    }
                    // No content description is passed here, unlike the labelled bar icons.
                    IconButtonHost.icon(shieldIcon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The check mark mirrors the adblock flag on each recomposition.
                    ToggleComposable.check(browserState.isAdblockEnabled(), null, false, null, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Same check mark, bound to the desktop mode flag.
                    ToggleComposable.check(browserState.isDesktopMode(), null, false, null, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Label depends on isIncognito: true shows "Light Mode", false shows "Dark
                    // Mode"; variant 19 picks its icon from the same flag.
                    ButtonComposable.setText(browserState.isIncognito() ? "Light Mode" : "Dark Mode", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Icon chosen from isIncognito to match the label in variant 18.
                    IconButtonHost.icon(browserState.isIncognito() ? ThemeIcons.lightModeIcon() : TypeConverter.getDarkModeIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The selected index is read from a state holder and used directly to look up
                    // the engine, so it must be a valid position in searchEngines; the label is
                    // "Search Engine: " followed by that engine's name.
                    int index = browserState.selectedSearchEngineIndex.getIntValue();
                    ButtonComposable.setText("Search Engine: ".concat(((SearchEngine) browserState.searchEngines.get(index)).name), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Same lookup for the user agent list, labelled "User Agent: " plus the
                    // selected entry's name; the index must be a valid position in userAgents.
                    int index = browserState.selectedUserAgentIndex.getIntValue();
                    ButtonComposable.setText("User Agent: ".concat(((UserAgent) browserState.userAgents.get(index)).name), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
