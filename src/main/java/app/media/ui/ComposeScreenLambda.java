/*
 * Wraps a two-argument composable callback whose behaviour is picked by an integer kind fixed at
 * construction, with up to four untyped arguments captured alongside it. Each invoke call receives
 * a composer and a boxed change mask. It casts the captured arguments to the types its branch
 * expects, then either forwards them to a named screen function or builds a small layout inline.
 * Kinds 0 to 17 each have their own case, and any other kind falls to the default, which draws a
 * browser toolbar. Inline branches open layout nodes, cache callback lambdas in the composer's
 * remembered slots, and close each node they open before returning Unit.
 */
package app.media.ui;

import app.chat.ui.AccountViewModel;
import admin.AdminTab;
import app.chat.ui.ComposeScreensKt;
import app.chat.ui.ResetStateLambda;
import admin.StateToggleLambda;
import app.alert.ScreenLambda;
import app.ui.lambda.CoroutineScope;
import base.Payload;
import base.Unit;
import browser.BrowserController;
import app.browser.BrowserPanelsKt;
import browser.BrowserState;
import buttons.ButtonDefaults;
import app.ui.StateChangeLambda;
import channels.ChannelListScreenKt;
import chat.ChatListState;
import app.chat2.FloatingChatViewModel;
import chat.LaunchActionLambda;
import checks.Preconditions;
import com.m3u.data.repository.playlist.AdminUser;
import com.m3u.data.tv.model.TvInfo;
import composable.ComposableLambda;
import composable.ComposableLambdaFactory;
import app.floating.DialogsKt;
import effects.Density;
import effects.Dimens;
import effects.Padding;
import effects.SizeCalc;
import embed.EmbeddedViewKt;
import focus.FocusRequester;
import functions.Action;
import functions.Callback1;
import functions.Callback2;
import gestures.PaddingValuesKt;
import graphics.Color2;
import helpers.ComposeHelper;
import hosts.BrowserScreenHost;
import java.util.List;
import launch.LauncherHandle;
import layout.Alignments;
import layout.BoxKt;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.Colors;
import layout.InsetsSpec;
import layout.LayoutKt;
import layout.LayoutWeight;
import layout.PaddingValues;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.Shape;
import app.functions.ColorScheme;
import app.functions.IconButtonComposable;
import material.ListItemHost;
import app.functions.LocalAppTokens;
import material.LocalTextFieldTheme;
import app.functions.OutlinedTextFieldHost;
import material.SurfaceHost;
import material.TextFieldTheme;
import app.functions.UiDefaults;
import measure.MeasurePolicy;
import measure.ModifierKt;
import app.ui.components.NavItem;
import app.ui.components.ScreenStateSupplier;
import models.ChannelEntity;
import models.ChannelRow;
import models.ChannelSelector;
import app.navigation.NavigationContentKt;
import app.navigation.NavigationRailLambda;
import node.ComposeBlockSetter;
import node.ComposeNodeCompanion;
import node.ComposeNodeInit;
import node.ComposeNodeSetters;
import node.ComposeSetter;
import app.player.ui.PlayerScreenKt;
import playlists.PlaylistItemLambda;
import playlists.PlaylistSelection;
import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.ComposerFrame;
import app.host.CompositionLocal;
import runtime.EmptyMarker;
import app.host.MutableState;
import app.host.State;
import scaffold.ScaffoldPopLambda;
import settings.SettingsSaveLambda;
import shape.TextFieldColors;
import sheet.ModalSheetHost;
import sorting.SortHelper;
import app.support.MiscUtils;
import sync.SyncState;
import text.StringsKt;
import app.ui.theme.Spacing;
import tvguide.TvGuideScreenKt;
import ui.AlignmentConstants;
import ui.ComposedModifier;
import ui.Modifier2;
import ui.ModifierCompanion;
import ui.VerticalAlignment;
import app.shortcut.ChannelListViewModel;
import widgets.ViewFactoryLambda;

/**
 * One class serves many call sites, and what each stored argument means depends entirely on kind.
 * A constructor and the matching switch case must therefore agree on which field holds which value
 * and type.
 */
public final class ComposeScreenLambda implements Callback2 {

    /**
     * Selects the switch branch in invoke. Values 0 to 17 have dedicated cases, and every other
     * value reaches the default toolbar branch.
     */
    public final int kind;
    /**
     * Untyped slot that each branch casts to its own type. A value of the wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object firstArg;
    /**
     * Read per kind like firstArg. Several constructors fill these slots in a different order from
     * their parameter lists, so check which constructor was used before reading a branch.
     */
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Fixed to kind 5, whose branch passes the row, title, owner and callback to b_2.c in this
     * same order. The flags parameter is not stored.
     */
    public ComposeScreenLambda(ChannelRow channelRow, String title, androidx.lifecycle.w_2 owner, Callback1 callback, int flags) {
        this.kind = 5;
        this.firstArg = channelRow;
        this.secondArg = title;
        this.thirdArg = owner;
        this.fourthArg = callback;
    }

    /**
     * Stores arguments in field order with a caller-chosen kind. The field types line up with the
     * casts in kinds 1 and 2: a NavItem in secondArg, a SortHelper in thirdArg and a callback in
     * fourthArg.
     */
    public ComposeScreenLambda(Object state, NavItem navItem, SortHelper sortHelper, Callback1 header, int kind) {
        this.kind = kind;
        this.firstArg = state;
        this.secondArg = navItem;
        this.thirdArg = sortHelper;
        this.fourthArg = header;
    }

    /**
     * The last two object parameters are swapped on the way in. A call passing (a, b, c, d) leaves
     * thirdArg holding d and fourthArg holding c, and the flags value is dropped.
     */
    public ComposeScreenLambda(Object first, Payload second, Object fourth, Object third, int flags, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
        this.thirdArg = third;
    }

    /**
     * The second parameter goes to fourthArg, the third to secondArg and the fourth to thirdArg.
     * Passing (a, b, c, d) yields firstArg a, secondArg c, thirdArg d, fourthArg b.
     */
    public ComposeScreenLambda(Object first, Object fourth, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Same slot mapping as the five-argument overload above. Of the two trailing ints, only kind
     * is kept.
     */
    public ComposeScreenLambda(Object first, Object fourth, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Fixed to kind 9. The slots are filled so that branch reads the host from firstArg, the
     * padding from secondArg, the modifier from thirdArg and the selection from fourthArg.
     */
    public ComposeScreenLambda(BrowserScreenHost host, ModifierCompanion modifier, PlaylistSelection selection, PaddingValues padding, int flags) {
        this.kind = 9;
        this.firstArg = host;
        this.thirdArg = modifier;
        this.fourthArg = selection;
        this.secondArg = padding;
    }

    /**
     * Runs the branch chosen by kind and returns Unit on every path. changedArg must be a non-null
     * Integer. Forwarding branches only check it with a cast, while inline branches use its low
     * two bits to decide whether to run or skip.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Sentinel compared against rememberedValue results. Seeing it means the slot was never
        // filled, so the branch must build its lambda and store it with updateRememberedValue.
        EmptyMarker empty = ComposerCompanion.Empty;
        Unit unit = Unit.INSTANCE;
        // Each field is copied once into a local so every branch reads the same four values during
        // this call.
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object fourth = this.fourthArg;
        Object first = this.firstArg;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The preceding cast and getClass throw if changedArg is null or not an Integer,
                // but its value is otherwise unused. The flags forwarded to TvInfoCard come from
                // the fixed value 1.
                int flags = ComposeHelpers.updateChangedFlags(1);
                Action action = (Action) second;
                ModifierCompanion modifier = (ModifierCompanion) third;
                TvInfoKt.TvInfoCard((TvInfo) first, (Callback1) fourth, action, modifier, composer, flags);
                return unit;
            }
            // Column holding the browser settings, followed by a full-width surface sized from the
            // Density in firstArg plus fixed padding. The surface content is a navigation rail,
            // mode 0, built from the nav item, sort helper and callback.
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2. For
                // changed 6 (binary 110) they are 2, so the composer may skip this body; for
                // changed 1 or 3 they are not, and the body runs.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ColumnMeasurePolicy columnPolicy = ColumnKt.column(Alignments.top, AlignmentConstants.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ComposedModifier.materialize(modifierCompanion, composer);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit nodeInit = ComposeNodeSetters.nodeInit;
                    // The node is created only while the composer is inserting. On later passes
                    // the existing node is reused, and the setters below update it in place.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order on every pass: measure policy, composition
                    // locals, key hash, block, then modifier.
                    ComposeHelpers.set(columnPolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                    ComposeHelpers.set(compositionLocalMap, composer, ComposeNodeSetters.setCompositionLocals);
                    ComposeHelpers.setInt(composer, keyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposeHelpers.setBlock(composer, ComposeNodeSetters.setBlock);
                    ComposeHelpers.set(modifier, composer, ComposeNodeSetters.setModifier);
                    // The browser settings are composed as the first child of the column, before
                    // the surface.
                    BrowserPanelsKt.browserSettings(null, null, composer, 0);
                    long background = Color2.background;
                    long contentColor = ((ColorScheme) composer.consume(LocalAppTokens.INSTANCE)).onSurface;
                    float spacing = Dimens.spacing;
                    Padding padding = Dimens.padding(6, 2, Color2.content);
                    Modifier2 surfaceModifier = Colors.fill(SizeCalc.compute((Density) first, padding), 1.0F);
                    SortHelper sortHelper = (SortHelper) third;
                    Callback1 callback = (Callback1) fourth;
                    NavItem navItem = (NavItem) second;
                    SurfaceHost.Surface(surfaceModifier, background, contentColor, 0.0F, null, ComposableLambdaFactory.composableLambda(1308042293, new NavigationRailLambda(navItem, sortHelper, callback, 0), composer), composer,
                            196656);
                    // Closes the node opened by startNode above, so the surface ends up as the
                    // column's last child.
                    composer.endGroup(true);
                } else {
                    // Taken when shouldExecute declines; none of the body's nodes or lambdas are
                    // rebuilt on this pass.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Tag chip drawn with the shared shape, the primary colour as container and onSurface
            // for content. It uses the insets in firstArg and a navigation rail lambda of mode 2
            // as its content.
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Shape shape = Colors.shape;
                    CompositionLocal colorSchemeLocal = LocalAppTokens.INSTANCE;
                    long containerColor = ((ColorScheme) composer.consume(colorSchemeLocal)).primary;
                    long contentColor = ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface;
                    ComposableLambda header = NavigationContentKt.header;
                    SortHelper sortHelper = (SortHelper) third;
                    Callback1 callback = (Callback1) fourth;
                    NavItem navItem = (NavItem) second;
                    ComposableLambda content = ComposableLambdaFactory.composableLambda(62546080, new NavigationRailLambda(navItem, sortHelper, callback, 2), composer);
                    UiDefaults.TagChip(shape, containerColor, contentColor, header, (InsetsSpec) first, content, composer, 199686);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Box whose modifier combines firstArg with a state-change callback. It composes the
            // lambda in secondArg inside the box, then asks the sheet host in thirdArg to show
            // itself.
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    MutableState state = (MutableState) fourth;
                    // Built only on the first pass. Later passes reuse the cached callback, which
                    // keeps whichever MutableState was in fourthArg when it was created.
                    if (rememberedValue == empty) {
                        rememberedValue = new StateChangeLambda(state, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Callback1 onChange = (Callback1) rememberedValue;
                    Modifier2 boxModifier = ModifierKt.modifierOf((Modifier2) first, onChange);
                    MeasurePolicy boxPolicy = BoxKt.box(AlignmentConstants.topStart, true);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ComposedModifier.materialize(boxModifier, composer);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit nodeInit = ComposeNodeSetters.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(boxPolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                    ComposeHelpers.set(compositionLocalMap, composer, ComposeNodeSetters.setCompositionLocals);
                    ComposeHelpers.setInt(composer, keyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposeHelpers.setBlock(composer, ComposeNodeSetters.setBlock);
                    ComposeHelpers.set(modifier, composer, ComposeNodeSetters.setModifier);
                    // The child content lambda is called with a mask of 0, so it receives no
                    // changed bits from this caller.
                    Integer noChanges = 0;
                    ((ComposableLambda) second).invoke(composer, noChanges);
                    // A second remembered slot, read after the first, caches the supplier handed
                    // to the sheet. It is also created once and then reused.
                    Object rememberedSupplier = composer.rememberedValue();
                    if (rememberedSupplier == empty) {
                        rememberedSupplier = new ScreenStateSupplier(state, 14);
                        composer.updateRememberedValue(rememberedSupplier);
                    }
                    Action action = (Action) rememberedSupplier;
                    ((ModalSheetHost) third).show(action, composer, 6);
                    // Ends the box node. The sheet call happens before this, while the box's group
                    // is still open.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Save icon button whose enabled flag depends on three text states. Its click handler
            // is rebuilt whenever the save callback changes.
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Callback2 onSave = (Callback2) first;
                    boolean saveChanged = composer.changed(onSave);
                    Object rememberedValue = composer.rememberedValue();
                    State nameState = (MutableState) fourth;
                    State firstCodeState = (MutableState) second;
                    State secondCodeState = (MutableState) third;
                    // Rebuilding on a changed onSave keeps the cached handler from calling an old
                    // callback. The three states are not keys, so the handler keeps the state
                    // objects it was built with.
                    if (saveChanged || rememberedValue == empty) {
                        SettingsSaveLambda settingsSaveLambda = new SettingsSaveLambda(onSave, nameState, firstCodeState, secondCodeState, 1);
                        composer.updateRememberedValue(settingsSaveLambda);
                        rememberedValue = settingsSaveLambda;
                    }
                    // Enabled only when the name is not blank, the first code is longer than 8
                    // characters and the second longer than 10. A one-letter name with codes of 9
                    // and 11 characters enables it; a first code of exactly 8 characters leaves it
                    // disabled.
                    IconButtonComposable.IconButton((Action) rememberedValue, null,
                            !StringsKt.isBlank((String) nameState.getValue()) && ((String) firstCodeState.getValue()).length() > 8
                            && ((String) secondCodeState.getValue()).length() > 10, null, null, null, null, null, ButtonDefaults.INSTANCE, composer,
                            805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Forwards the row, title, owner and callback to b_2.c with a flag value derived from
            // 1.
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(1);
                androidx.lifecycle.w_2 owner = (androidx.lifecycle.w_2) third;
                Callback1 callback = (Callback1) fourth;
                android.support.v4.media.session.b_2.c((ChannelRow) first, (String) second, owner, callback, composer, flags);
                return unit;
            }
            // Forwards to ChannelListScreen. The padding comes from fourthArg and the modifier
            // from secondArg, which differs from the order of the call's parameters.
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(1);
                BrowserScreenHost host = (BrowserScreenHost) first;
                Modifier2 modifier = (Modifier2) second;
                ChannelListViewModel viewModel = (ChannelListViewModel) third;
                ChannelListScreenKt.ChannelListScreen(host, (PaddingValues) fourth, modifier, viewModel, composer, flags);
                return unit;
            }
            // Full-width channel grid fed the list from firstArg, the item callback from fourthArg
            // and the list state from secondArg.
            case 7: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier2 fillWidth = Colors.fill(modifierCompanion, 1.0F);
                    Object rememberedValue = composer.rememberedValue();
                    // Created once, so later passes keep the callback bound to the MutableState
                    // that was in thirdArg on the first pass.
                    if (rememberedValue == empty) {
                        MutableState state = (MutableState) third;
                        rememberedValue = new StateChangeLambda(state, 27);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Callback1 onChange = (Callback1) rememberedValue;
                    ChatListState listState = (ChatListState) second;
                    ChannelListScreenKt.ChannelListGrid((List) first, (Callback1) fourth, listState, onChange, fillWidth, composer, 27648);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Forwards a channel entity with two actions: the first from secondArg and the second
            // from fourthArg. The flags are derived from the fixed value 385.
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(385);
                Action secondAction = (Action) fourth;
                ModifierCompanion modifier = (ModifierCompanion) third;
                MiscUtils.ChannelItem((ChannelEntity) first, (Action) second, secondAction, modifier, composer, flags);
                return unit;
            }
            // Forwards to PlayerScreen using the slot layout set up by the kind-9 constructor.
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(1);
                BrowserScreenHost host = (BrowserScreenHost) first;
                PlaylistSelection selection = (PlaylistSelection) fourth;
                PaddingValues padding = (PaddingValues) second;
                PlayerScreenKt.PlayerScreen(host, (ModifierCompanion) third, selection, padding, composer, flags);
                return unit;
            }
            // Forwards to TvGuideScreen with two content lambdas from secondArg and thirdArg and a
            // callback from fourthArg.
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(3121);
                ComposableLambda firstContent = (ComposableLambda) second;
                ComposableLambda secondContent = (ComposableLambda) third;
                TvGuideScreenKt.TvGuideScreen((Modifier2) first, firstContent, (Callback1) fourth, secondContent, composer, flags);
                return unit;
            }
            // Opens the channel selector dialog, reading its string argument from fourthArg and
            // its action from secondArg.
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(1);
                Action action = (Action) second;
                ModifierCompanion modifier = (ModifierCompanion) third;
                DialogsKt.ChannelSelectorDialog((ChannelSelector) first, (String) fourth, action, modifier, composer, flags);
                return unit;
            }
            // Button whose click handler is rebuilt when the view model instance, the state in
            // fourthArg or the user instance changes.
            case 12: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    AccountViewModel accountViewModel = (AccountViewModel) first;
                    boolean viewModelChanged = composer.changedInstance(accountViewModel);
                    MutableState state = (MutableState) fourth;
                    // The non-short-circuit | makes every changed check run on each pass, whatever
                    // the earlier results. The dialog state in thirdArg is not a key and is
                    // captured only when the handler is rebuilt.
                    boolean stateChanged = viewModelChanged | composer.changed(state);
                    AdminUser user = (AdminUser) second;
                    boolean userChanged = stateChanged | composer.changedInstance(user);
                    Object rememberedValue = composer.rememberedValue();
                    if (userChanged || rememberedValue == empty) {
                        MutableState dialogState = (MutableState) third;
                        rememberedValue = new SettingsSaveLambda(accountViewModel, state, user, dialogState, 10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    IconButtonComposable.Button((Action) rememberedValue, null, false, null, null, null, ComposeScreensKt.userActionLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Admin header: a column holding a tab row driven by the current AdminTab. Below it is
            // a row with either a search field or a spacer, followed by two action icon buttons.
            case 13: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ColumnMeasurePolicy columnPolicy = ColumnKt.column(Alignments.top, AlignmentConstants.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ComposedModifier.materialize(modifierCompanion, composer);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit nodeInit = ComposeNodeSetters.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    // The setters are held in locals because the row node below reuses them in the
                    // same order.
                    ComposeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(columnPolicy, composer, setMeasurePolicy);
                    ComposeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
                    ComposeHelpers.set(compositionLocalMap, composer, setCompositionLocals);
                    Integer boxedKeyHash = keyHash;
                    ComposeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                    ComposeHelpers.setInt(composer, boxedKeyHash, setCompositeKeyHash);
                    ComposeBlockSetter setBlock = ComposeNodeSetters.setBlock;
                    ComposeHelpers.setBlock(composer, setBlock);
                    ComposeSetter setModifier = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifier, composer, setModifier);
                    MutableState tabState = (MutableState) fourth;
                    // The selected index is the enum ordinal, so reordering the AdminTab constants
                    // changes which index the tab row receives.
                    int ordinal = ((AdminTab) tabState.getValue()).ordinal();
                    CompositionLocal colorSchemeLocal = LocalAppTokens.INSTANCE;
                    long tabContainerColor = ((ColorScheme) composer.consume(colorSchemeLocal)).surface;
                    long tabContentColor = ((ColorScheme) composer.consume(colorSchemeLocal)).accent;
                    Spacing spacing = (Spacing) first;
                    // The tab contents come from a ScreenLambda over the same tab state read for
                    // the ordinal. The lambda is wrapped under a fixed key.
                    IconButtonComposable.TabRow(ordinal, null, tabContainerColor, tabContentColor, spacing.medium, null, ComposeScreensKt.tabDivider, ComposableLambdaFactory.composableLambda(-1003400603, new ScreenLambda(tabState, 8), composer),
                            composer, 14155776, 34);
                    // Full-width row padded with the medium and small spacings, with its children
                    // centred vertically.
                    Modifier2 rowModifier = LayoutKt.padding(Colors.fill(modifierCompanion, 1.0F), spacing.medium, spacing.small);
                    VerticalAlignment verticalAlignment = AlignmentConstants.centerVertically;
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Alignments.start, verticalAlignment, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame rowCompositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(rowPolicy, composer, setMeasurePolicy);
                    ComposeHelpers.set(rowCompositionLocalMap, composer, setCompositionLocals);
                    ComposeHelper.composeNode(rowKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                    ComposeHelpers.set(rowMaterialized, composer, setModifier);
                    // Only the users, messages and tickets tabs get a search field. Every other
                    // tab gets a spacer, and both take a weighted slot of 1.0 ahead of the icon
                    // buttons.
                    if ((AdminTab) tabState.getValue() != AdminTab.USERS && (AdminTab) tabState.getValue() != AdminTab.MESSAGES
                            && (AdminTab) tabState.getValue() != AdminTab.TICKETS) {
                        // Each branch opens its own replaceable group with a distinct key, so the
                        // composer can tell the spacer branch from the search-field branch when
                        // the tab changes.
                        composer.startReplaceableGroup(1374876134);
                        if (!(1.0F > 0.0)) {
                            Preconditions.require("invalid weight; must be greater than zero");
                        }
                        // The weight resolves to 1.0; the clamp would only change a weight above
                        // Float.MAX_VALUE.
                        float weight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        LayoutKt.Spacer(new LayoutWeight(weight, true), composer);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(1374346902);
                        MutableState queryState = (MutableState) third;
                        String query = (String) queryState.getValue();
                        if (!(1.0F > 0.0)) {
                            Preconditions.require("invalid weight; must be greater than zero");
                        }
                        float weight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        LayoutWeight layoutWeight = new LayoutWeight(weight, true);
                        TextFieldColors textFieldColors = ((TextFieldTheme) composer.consume(LocalTextFieldTheme.INSTANCE)).colors;
                        Object rememberedValue = composer.rememberedValue();
                        // The query callback is cached without keys, so it stays bound to the
                        // query state from the first pass that took this branch.
                        if (rememberedValue == empty) {
                            rememberedValue = new ScaffoldPopLambda(queryState, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        OutlinedTextFieldHost.OutlinedTextField(query, (Callback1) rememberedValue, layoutWeight, false, false, null, null, ComposeScreensKt.searchLabel, ComposeScreensKt.searchPlaceholder, null, null,
                                null, null, true, 0, 0, textFieldColors, null, composer, 113246256, 12582912, 6159992);
                        composer.endGroup(false);
                    }
                    // Two separate reset lambdas, modes 0 and 1, each cached in its own slot and
                    // rebuilt when the view model instance changes. They back the leading and
                    // trailing icons respectively.
                    AccountViewModel accountViewModel = (AccountViewModel) second;
                    boolean firstChanged = composer.changedInstance(accountViewModel);
                    Object firstRemembered = composer.rememberedValue();
                    if (firstChanged || firstRemembered == empty) {
                        firstRemembered = new ResetStateLambda(accountViewModel, 0);
                        composer.updateRememberedValue(firstRemembered);
                    }
                    IconButtonComposable.ActionIconButton((Action) firstRemembered, null, false, null, null, ComposeScreensKt.leadingActionIcon, composer, 1572864, 62);
                    boolean secondChanged = composer.changedInstance(accountViewModel);
                    Object secondRemembered = composer.rememberedValue();
                    if (secondChanged || secondRemembered == empty) {
                        secondRemembered = new ResetStateLambda(accountViewModel, 1);
                        composer.updateRememberedValue(secondRemembered);
                    }
                    IconButtonComposable.ActionIconButton((Action) secondRemembered, null, false, null, null, ComposeScreensKt.trailingActionIcon, composer, 1572864, 62);
                    // The first endGroup closes the row node and the second closes the column
                    // node, matching the two startNode calls.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Forwards padding, modifier, sync state and chat view model to SyncPanel, with flags
            // derived from 49.
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(49);
                SyncState syncState = (SyncState) second;
                FloatingChatViewModel chatViewModel = (FloatingChatViewModel) third;
                ComposeScreensKt.SyncPanel((PaddingValues) first, (Modifier2) fourth, syncState, chatViewModel, composer, flags);
                return unit;
            }
            // Forwards padding, an action, a modifier and a browser controller to BrowserPanel,
            // with flags derived from 385.
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(385);
                Modifier2 modifier = (Modifier2) fourth;
                BrowserController controller = (BrowserController) third;
                ComposeScreensKt.BrowserPanel((PaddingValues) first, (Action) second, modifier, controller, composer, flags);
                return unit;
            }
            // Column listing a fixed set of nine multiplayer game titles, each shown as a
            // clickable list item.
            case 16: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    ColumnMeasurePolicy columnPolicy = ColumnKt.column(Alignments.top, AlignmentConstants.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ComposedModifier.materialize(companion, composer);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit nodeInit = ComposeNodeSetters.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(columnPolicy, composer, ComposeNodeSetters.setMeasurePolicy);
                    ComposeHelpers.set(compositionLocalMap, composer, ComposeNodeSetters.setCompositionLocals);
                    ComposeHelpers.setInt(composer, keyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposeHelpers.setBlock(composer, ComposeNodeSetters.setBlock);
                    ComposeHelpers.set(modifier, composer, ComposeNodeSetters.setModifier);
                    Iterable titles = MiscUtils.listOfAll(new String[]{"Snake Multiplayer", "Pacman Multiplayer",
                            "Tetris Multiplayer", "Pong Multiplayer", "Chess Multiplayer",
                            "Tic Tac Toe Multiplayer", "Agar Multiplayer", "Racing Multiplayer",
                            "Battleship Multiplayer"});
                    // The loop sits inside one replaceable group, and each iteration does its own
                    // remembered read and update in list order. The list is built inline, so it is
                    // identical on every pass.
                    composer.startReplaceableGroup(669954660);
                    for (String title : (Iterable<String>) titles) {
                        CoroutineScope scope = (CoroutineScope) first;
                        // The keys are the coroutine scope, the title, the view model and the
                        // user. The MutableState in thirdArg is not a key and is captured only
                        // when the handler is built.
                        boolean titleChanged = composer.changedInstance(scope) | composer.changed(title);
                        AccountViewModel accountViewModel = (AccountViewModel) fourth;
                        boolean viewModelChanged = titleChanged | composer.changedInstance(accountViewModel);
                        AdminUser adminUser = (AdminUser) second;
                        boolean userChanged = viewModelChanged | composer.changedInstance(adminUser);
                        Object rememberedValue = composer.rememberedValue();
                        if (userChanged || rememberedValue == empty) {
                            MutableState state = (MutableState) third;
                            rememberedValue = new PlaylistItemLambda(scope, title, accountViewModel, adminUser, state, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Clicking an item runs the PlaylistItemLambda cached for that title.
                        Modifier2 clickable = PaddingValuesKt.clickable(companion, false, null, null, (Action) rememberedValue, 15);
                        // The headline is a composable lambda built from the title under a fixed
                        // key, with a shared game icon.
                        ListItemHost.ListItem(ComposableLambdaFactory.composableLambda(1494211587, new GameTitleLambda(title, 18, (byte) 0), composer), clickable, null, ComposeScreensKt.gameItemIcon, null, null,
                                0.0F, 0.0F, composer, 24582, 492);
                    }
                    // Closes the loop's replaceable group first, then the column node.
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Full-width column containing a row of two buttons with equal weights, then an
            // embedded view whose factory depends on the browser state.
            case 17: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier2 fillWidth = Colors.fill(modifierCompanion, 1.0F);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.column(Alignments.top, AlignmentConstants.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ComposedModifier.materialize(fillWidth, composer);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ComposeNodeInit nodeInit = ComposeNodeSetters.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposeHelpers.set(columnPolicy, composer, setMeasurePolicy);
                    ComposeSetter setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
                    ComposeHelpers.set(compositionLocalMap, composer, setCompositionLocals);
                    Integer boxedKeyHash = keyHash;
                    ComposeSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                    ComposeHelpers.setInt(composer, boxedKeyHash, setCompositeKeyHash);
                    ComposeBlockSetter setBlock = ComposeNodeSetters.setBlock;
                    ComposeHelpers.setBlock(composer, setBlock);
                    ComposeSetter setModifier = ComposeNodeSetters.setModifier;
                    ComposeHelpers.set(modifier, composer, setModifier);
                    Modifier2 rowFill = Colors.fill(modifierCompanion, 1.0F);
                    float gap = 8;
                    // Of the four padding values only the last is non-zero, at 8, the same 8 that
                    // spacedBy puts between the row's children.
                    Modifier2 rowModifier = LayoutKt.paddingEach(rowFill, 0.0F, 0.0F, 0.0F, gap, 7);
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Alignments.spacedBy(gap), AlignmentConstants.top, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                    ComposerFrame rowCompositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(rowPolicy, composer, setMeasurePolicy);
                    ComposeHelpers.set(rowCompositionLocalMap, composer, setCompositionLocals);
                    ComposeHelper.composeNode(rowKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                    ComposeHelpers.set(rowMaterialized, composer, setModifier);
                    // The toggle handler is created once and bound to the state in secondArg from
                    // that first pass.
                    Object toggleRemembered = composer.rememberedValue();
                    if (toggleRemembered == empty) {
                        MutableState state = (MutableState) second;
                        toggleRemembered = new StateToggleLambda(state, 19);
                        composer.updateRememberedValue(toggleRemembered);
                    }
                    Action toggle = (Action) toggleRemembered;
                    if (!(1.0F > 0.0)) {
                        Preconditions.require("invalid weight; must be greater than zero");
                    }
                    float firstWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                    // Both buttons get a LayoutWeight of 1.0 with fill set, so they carry the same
                    // weight in the row.
                    IconButtonComposable.IconButton(toggle, new LayoutWeight(firstWeight, true), false, null, null, null, null, null, BrowserPanelsKt.primaryButtonLabel, composer, 805306374,
                            508);
                    LauncherHandle launcher = (LauncherHandle) fourth;
                    boolean launcherChanged = composer.changedInstance(launcher);
                    Object launchRemembered = composer.rememberedValue();
                    // The launch handler is rebuilt when a different launcher instance arrives, so
                    // a tap uses the launcher currently in fourthArg.
                    if (launcherChanged || launchRemembered == empty) {
                        launchRemembered = new LaunchActionLambda(launcher, 10);
                        composer.updateRememberedValue(launchRemembered);
                    }
                    Action launch = (Action) launchRemembered;
                    if (!(1.0F > 0.0)) {
                        Preconditions.require("invalid weight; must be greater than zero");
                    }
                    float secondWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                    IconButtonComposable.IconButton(launch, new LayoutWeight(secondWeight, true), false, null, null, null, null, null, BrowserPanelsKt.secondaryButtonLabel, composer, 805306368,
                            508);
                    // Closes the row, making the embedded view below a sibling of the row inside
                    // the column.
                    composer.endGroup(true);
                    // Bounds the embedded view's height between 0 and 400.
                    Modifier2 viewModifier = Colors.heightIn(modifierCompanion, 0.0F, 400, 1);
                    BrowserState browserState = (BrowserState) first;
                    boolean browserChanged = composer.changed(browserState);
                    Object factoryRemembered = composer.rememberedValue();
                    // The view factory is rebuilt when the browser state no longer equals the
                    // previous one. It captures the state in thirdArg at that moment.
                    if (browserChanged || factoryRemembered == empty) {
                        MutableState state = (MutableState) third;
                        factoryRemembered = new ViewFactoryLambda(19, state, browserState);
                        composer.updateRememberedValue(factoryRemembered);
                    }
                    EmbeddedViewKt.EmbeddedView(viewModifier, null, null, null, null, null, false, null, (Callback1) factoryRemembered, composer, 6, 510);
                    // Closes the outer column opened at the start of this branch.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Any kind outside 0 to 17 draws the browser toolbar with a state, a string from
            // fourthArg, an action and a focus requester.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeHelpers.updateChangedFlags(1);
                BrowserPanelsKt.BrowserToolbar((BrowserState) first, (String) fourth, (Action) second, (FocusRequester) third, composer, flags);
                return unit;
            }
        }
    }
}
