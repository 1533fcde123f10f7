/*
 * Builds the player screen from a PlayerViewModel and a set of local states. PlayerScreen takes
 * the view model from the nearest ViewModelStoreOwner through a Hilt factory unless the caller's
 * value is reused, collects the view model's flows into states and wraps view model methods as
 * remembered callbacks. It passes plain values and those callbacks to PlayerScreenContent, which
 * lays out a backdrop scaffold with an app bar and main content, plus a sort bottom sheet and an
 * item menu driven by its own remembered state. Both functions compute per-argument change flags,
 * skip their body when nothing they track has changed, cache each callback in a remembered slot
 * that is rebuilt only when something it captures changes, and register a restart block that
 * reruns them with the same arguments. A details dialog is composed on top while the derived
 * showDetails value is true.
 */
package app.player.ui

import adaptive.AdaptiveStates
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.support.v4.media.session.SessionHelpers
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import appbar.AppBarLambda
import backdrop.Backdrop
import backdrop.BackdropValue
import components.BooleanStateLambda
import components.MenuState
import components.ScreenComponents
import components.StateLambda
import composable.ComposableLambdaImpl
import composable.ComposableLambdas
import app.ui.lambda.CoroutineScope
import core.MethodReference
import defaults.InitialValueLambda
import extras.EmptyCreationExtras
import flows.FlowStates
import focus.FocusManager
import gestures.AdaptiveLambda
import graphics.Colors
import graphics.Shapes
import handlers.Handlers
import hilt.HiltViewModels
import host.HostController
import host.HostLocals
import insets.InsetPaddings
import kotlin.reflect.KFunction
import lambdas.FiveArgLambda
import lambdas.FourArgLambda
import lambdas.ThreeArgLambda
import layout.PaddingValues
import layout.PaddingValuesImpl
import layout.Paddings
import layout.SizeModifiers
import material.BottomSheets
import app.functions.ColorScheme
import material.ColorSchemes
import material.ContextLambda
import menu.MenuActionLambda
import model.Group
import model.Playlist
import modifier.Modifier
import modifier.ModifierCompanion
import navigation.Navigator
import nestedscroll.NestedScrolls
import owners.LifecycleLocals
import permissions.PermissionState
import platform.AndroidLocals
import platform.CompositionLocals
import app.host.Composer
import runtime.Composers
import app.host.MutableState
import runtime.SnapshotEffects
import app.host.State
import saveable.Saveables
import screens.PlayerScreenRestart
import settings.GroupDetails
import app.ui.text.SortOrder
import settings.ViewMode
import storeowner.ViewModelStoreOwners
import support.ComposeSupport
import text.AnnotatedString
import text.DisposableLambda
import text.IndexedLambda
import theme.DimensionLocals
import theme.Dimensions
import unit.LayoutDirection
import viewmodel.ListEntry
import viewmodel.PlayerViewModel

/**
 * The run block returns the lambda it builds first, so this field holds the ComposableLambdaImpl
 * wrapping IndexedLambda(13).
 */
@JvmField
val contentLambda: ComposableLambdaImpl = run {
    val lambda = ComposableLambdaImpl(IndexedLambda(13), false, 245714104)
    ComposableLambdaImpl(IndexedLambda(14), false, 1078282383)
    lambda
}

/** Collects the view model's state and hands it to [PlayerScreenContent]. */
fun PlayerScreen(
    navigator: Navigator,
    modifier: ModifierCompanion,
    viewModel: PlayerViewModel,
    padding: PaddingValues,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1122188882)
    // Modifier and view model always take their defaults here.
    val dirty = changed or (if (composer.changedInstance(navigator)) 4 else 2) or 0xb0 or
        (if (composer.changed(padding)) 2048 else 1024)
    val screenViewModel: PlayerViewModel
    var screenModifier: ModifierCompanion
    // The second argument is false only when bit 0 is clear and bits 1, 4, 7 and 10 are all set,
    // meaning navigator and padding are reported as the same. Tracing 1202: 1202 and 0x493 is
    // 1170, so the body may be skipped. A changed navigator gives 1204, which masks to 1168 and
    // forces the body to run.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.startDefaults()
        screenModifier = ModifierCompanion.instance
        var keyModifier: Modifier = screenModifier
        val dirtyAfterDefaults: Int
        // When the caller set bit 0 of changed and the stored defaults are still valid, the passed
        // modifier and view model are reused instead of looking the view model up again.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            screenModifier = modifier
            // 0x380 covers bits 7-9, the view model's slot. Clearing them means later tests on
            // dirtyAfterDefaults carry no change information for the view model.
            dirtyAfterDefaults = dirty and 0x380.inv()
            screenViewModel = viewModel
        } else {
            // A ViewModelStoreOwner must be present in the composition; without one the screen
            // fails with IllegalStateException before any view model is created.
            val storeOwner = ViewModelStoreOwners.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = HiltViewModels.createHiltViewModelFactory(storeOwner, composer)
            val extras =
                if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras
                else EmptyCreationExtras.INSTANCE
            screenViewModel =
                ComposeSupport.viewModel(PlayerViewModel::class, storeOwner, factory, extras, composer) as PlayerViewModel
            dirtyAfterDefaults = dirty and 0x380.inv()
        }
        composer.endDefaults()
        val context = composer.consume(AndroidLocals.LocalContext) as Context
        val adaptiveState = AdaptiveStates.rememberAdaptiveState(composer)
        val host = composer.consume(HostLocals.LocalHostController) as HostController
        // This is the remember pattern used throughout: rememberedValue returns Composers.Empty on
        // first use, the value is built and stored, and later compositions read it back by
        // position. So slots must be read in the same order every time, and optional parts are
        // wrapped in their own groups.
        var scopeSlot = composer.rememberedValue()
        val empty = Composers.Empty
        if (scopeSlot === empty) {
            // The scope is created once and reused. It is captured by the header, item-click and
            // open callbacks below.
            scopeSlot = SnapshotEffects.createCompositionCoroutineScope(composer)
            composer.updateRememberedValue(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope
        val colorScheme = composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme
        val lifecycleOwner = composer.consume(LifecycleLocals.LocalLifecycleOwner) as LifecycleOwner
        // Each view model flow becomes a State whose value is read further down with a cast to the
        // type this screen expects; a different type would throw there.
        val groupState = FlowStates.collectAsStateWithLifecycle(screenViewModel.currentGroup, composer, 0, 7)
        val statusTextState = FlowStates.collectAsStateWithLifecycle(screenViewModel.statusText, composer, 0, 7)
        val playlistState = FlowStates.collectAsStateWithLifecycle(screenViewModel.playlist, composer, 0, 7)
        val minActiveState = Lifecycle.State.DESTROYED
        val entriesState = FlowStates.collectAsStateWithLifecycle(screenViewModel.entries, composer, 384, 5)
        val detailsState = FlowStates.collectAsStateWithLifecycle(screenViewModel.details, composer, 0, 7)
        val itemsState = FlowStates.collectAsStateWithLifecycle(screenViewModel.items, composer, 0, 7)
        val permissionRequestedState =
            FlowStates.collectAsStateWithLifecycle(screenViewModel.permissionRequested, composer, 0, 7)
        val selectedGroupState = FlowStates.collectAsStateWithLifecycle(screenViewModel.selectedGroup, composer, 0, 7)
        // These derived states are remembered without keys, so each one is built once from
        // playlistState and kept for the life of this composition.
        var showDetailsSlot = composer.rememberedValue()
        if (showDetailsSlot === empty) {
            showDetailsSlot = SnapshotEffects.derivedStateOf(StateLambda(playlistState, 29))
            composer.updateRememberedValue(showDetailsSlot)
        }
        val showDetailsState = showDetailsSlot as State<*>
        var showHeaderSlot = composer.rememberedValue()
        if (showHeaderSlot === empty) {
            showHeaderSlot = SnapshotEffects.derivedStateOf(DerivedValue(playlistState, 0))
            composer.updateRememberedValue(showHeaderSlot)
        }
        val showHeaderState = showHeaderSlot as State<*>
        // Every SortOrder constant, in declaration order, is offered as a sort option.
        val sortOptions = SortOrder.entries
        val sortOrderState = FlowStates.collectAsStateWithLifecycle(screenViewModel.sortOrder, composer, 0, 7)
        val searchQueryState = FlowStates.collectAsStateWithLifecycle(screenViewModel.searchQuery, composer, 0, 7)
        val viewModeState = FlowStates.collectAsStateWithLifecycle(screenViewModel.viewMode, composer, 0, 7)
        val permissionState: PermissionState?
        if (Build.VERSION.SDK_INT < 33) {
            composer.startReplaceGroup(898032751)
            composer.end(false)
            permissionState = null
        } else {
            composer.startReplaceGroup(-386672691)
            permissionState = ComposeSupport.rememberPermissionState("android.permission.POST_NOTIFICATIONS", composer)
            composer.end(false)
        }
        var headerTextSlot = composer.rememberedValue()
        if (headerTextSlot === empty) {
            headerTextSlot = SnapshotEffects.derivedStateOf(DerivedValue(playlistState, 1))
            composer.updateRememberedValue(headerTextSlot)
        }
        val headerTextState = headerTextSlot as State<*>
        // The annotated header captures colorScheme directly, so a new scheme rebuilds it.
        // Playlist and query changes reach it through the captured states instead.
        val headerColorsChanged = composer.changed(colorScheme)
        var headerAnnotatedSlot = composer.rememberedValue()
        if (headerColorsChanged || headerAnnotatedSlot === empty) {
            headerAnnotatedSlot =
                SnapshotEffects.derivedStateOf(ThreeArgLambda(colorScheme, playlistState, searchQueryState, 21))
            composer.updateRememberedValue(headerAnnotatedSlot)
        }
        val headerAnnotatedState = headerAnnotatedSlot as State<*>
        val headerText = headerTextState.value as String
        val headerAnnotated = headerAnnotatedState.value as AnnotatedString
        // The header callback captures the scope, the lifecycle owner and the colour scheme as
        // plain values, so a change to any of them rebuilds it. The two text states it captures
        // are remembered objects.
        val headerChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(lifecycleOwner) or
            composer.changed(colorScheme)
        var headerCallbackSlot = composer.rememberedValue()
        if (headerChanged || headerCallbackSlot === empty) {
            headerCallbackSlot =
                FiveArgLambda(coroutineScope, colorScheme, headerTextState, lifecycleOwner, headerAnnotatedState, 7)
            composer.updateRememberedValue(headerCallbackSlot)
        }
        val onHeaderAction = headerCallbackSlot as Function1<*, *>
        SessionHelpers.header(headerText, headerAnnotated, colorScheme, null, onHeaderAction, composer, 0)
        val preferenceEnabled = adaptiveState.preferences.enabled.value as Boolean
        val statusText = statusTextState.value as String
        // The effect body is rebuilt only when the status state, the adaptive state or the view
        // model instance changes.
        val statusChanged = composer.changed(statusTextState) or composer.changed(adaptiveState) or
            composer.changedInstance(screenViewModel)
        var statusEffectSlot = composer.rememberedValue()
        if (statusChanged || statusEffectSlot === empty) {
            statusEffectSlot = StatusTextEffect(adaptiveState, screenViewModel, statusTextState, null)
            composer.updateRememberedValue(statusEffectSlot)
        }
        // The effect is keyed on preferenceEnabled and the current status text, so a change in
        // either value restarts it.
        SnapshotEffects.LaunchedEffect(preferenceEnabled, statusText, statusEffectSlot as Function2<*, *, *>, composer)
        // The back handler gets true only while the search query is non-empty. With an empty query
        // it is passed false.
        val hasQuery = (searchQueryState.value as String).length > 0
        val clearQueryChanged = composer.changedInstance(screenViewModel)
        var clearQuerySlot = composer.rememberedValue()
        if (clearQueryChanged || clearQuerySlot === empty) {
            clearQuerySlot = ViewModelAction(screenViewModel, 0)
            composer.updateRememberedValue(clearQuerySlot)
        }
        Handlers.BackHandler(hasQuery, clearQuerySlot as Function0<*>, composer, 0)
        // A null playlist yields an empty name, so the content always receives a non-null string.
        val playlist = playlistState.value as Playlist?
        val playlistTitle: String?
        if (playlist != null) {
            playlistTitle = playlist.name
        } else {
            playlistTitle = null
        }
        val playlistName = playlistTitle ?: ""
        val searchQuery = searchQueryState.value as String
        // The column count is read from the adaptive state on each composition and passed down as
        // a plain Int, which the content compares by value.
        val columns = adaptiveState.columns()
        val group = groupState.value as Group?
        val entries = entriesState.value as List<*>
        val items = itemsState.value as List<*>
        val viewMode = viewModeState.value as ViewMode
        val sortOrder = sortOrderState.value as SortOrder
        val permissionRequested = permissionRequestedState.value as Boolean
        val favouriteChanged = composer.changedInstance(screenViewModel)
        var favouriteSlot = composer.rememberedValue()
        // These are bound references to the view model's favourite(Int) and hide(Int). They are
        // rebuilt only when a different view model instance is in use.
        if (favouriteChanged || favouriteSlot === empty) {
            favouriteSlot =
                MethodReference(1, screenViewModel, PlayerViewModel::class.java, "favourite", "favourite(I)V", 0, 23)
            composer.updateRememberedValue(favouriteSlot)
        }
        val favouriteReference = favouriteSlot as KFunction<*>
        val hideChanged = composer.changedInstance(screenViewModel)
        var hideSlot = composer.rememberedValue()
        if (hideChanged || hideSlot === empty) {
            hideSlot = MethodReference(1, screenViewModel, PlayerViewModel::class.java, "hide", "hide(I)V", 0, 24)
            composer.updateRememberedValue(hideSlot)
        }
        val hideReference = hideSlot as KFunction<*>
        val showHeader = showHeaderState.value as Boolean
        val showDetails = showDetailsState.value as Boolean
        // This replace group wraps the optional key handler, so adding or removing it does not
        // shift the remembered slots that follow.
        composer.startReplaceGroup(-386530481)
        val fillModifier = SizeModifiers.fillMaxSize
        // A key input modifier is built only when a keyboard is present. Otherwise keyModifier
        // keeps the default value set above.
        if (adaptiveState.hasKeyboard()) {
            val adaptiveChanged = composer.changed(adaptiveState)
            var keySlot = composer.rememberedValue()
            if (adaptiveChanged || keySlot === empty) {
                keySlot = AdaptiveLambda(adaptiveState, 2)
                composer.updateRememberedValue(keySlot)
            }
            keyModifier = Handlers.keyInputModifier(keySlot as Function1<*, *>)
        }
        val sizedModifier = fillModifier.then(keyModifier)
        composer.end(false)
        // The order is full size first, then any key handler, then screenModifier. On the
        // skip-defaults branch, screenModifier is the caller's modifier.
        val contentModifier = sizedModifier.then(screenModifier)
        val searchChanged = composer.changedInstance(screenViewModel)
        var searchSlot = composer.rememberedValue()
        // The ViewModelCallback and ViewModelAction wrappers here and below each capture only the
        // view model. Each is rebuilt solely when the view model instance changes.
        if (searchChanged || searchSlot === empty) {
            searchSlot = ViewModelCallback(screenViewModel, 0)
            composer.updateRememberedValue(searchSlot)
        }
        val onSearchQueryChange = searchSlot as Function1<*, *>
        val entrySelectChanged = composer.changedInstance(screenViewModel)
        var entrySelectSlot = composer.rememberedValue()
        if (entrySelectChanged || entrySelectSlot === empty) {
            entrySelectSlot = ViewModelCallback(screenViewModel, 1)
            composer.updateRememberedValue(entrySelectSlot)
        }
        val onEntrySelect = entrySelectSlot as Function1<*, *>
        val itemActionChanged = composer.changedInstance(screenViewModel)
        var itemActionSlot = composer.rememberedValue()
        if (itemActionChanged || itemActionSlot === empty) {
            itemActionSlot = ViewModelCallback(screenViewModel, 2)
            composer.updateRememberedValue(itemActionSlot)
        }
        val onItemAction = itemActionSlot as Function1<*, *>
        val sortChanged = composer.changedInstance(screenViewModel)
        var sortSlot = composer.rememberedValue()
        if (sortChanged || sortSlot === empty) {
            sortSlot = ViewModelCallback(screenViewModel, 3)
            composer.updateRememberedValue(sortSlot)
        }
        val onSortOrderChange = sortSlot as Function1<*, *>
        // The permission callback captures the possibly null permission state, the view model and
        // the host controller, so a change in any of them rebuilds it. Below API 33 it holds null.
        val permissionChanged = composer.changed(permissionState) or composer.changedInstance(screenViewModel) or
            composer.changed(host)
        var permissionSlot = composer.rememberedValue()
        if (permissionChanged || permissionSlot === empty) {
            permissionSlot = ThreeArgLambda(permissionState, screenViewModel, host, 22)
            composer.updateRememberedValue(permissionSlot)
        }
        val onRequestPermission = permissionSlot as Function0<*>
        val scopeOrHostChanged = composer.changedInstance(coroutineScope) or composer.changed(host)
        // Bits 1-3 hold the navigator's change state. A value of 4 means a different navigator was
        // passed, which must rebuild every callback that captures it.
        val navigatorFlags = dirtyAfterDefaults and 0xe
        val itemClickChanged = (navigatorFlags == 4) or scopeOrHostChanged or composer.changedInstance(screenViewModel)
        var itemClickSlot = composer.rememberedValue()
        if (itemClickChanged || itemClickSlot === empty) {
            // This handler captures the showDetails state object rather than its current value,
            // together with the scope, view model, host and navigator.
            val itemClick = FiveArgLambda(coroutineScope, screenViewModel, showDetailsState, host, navigator, 8)
            composer.updateRememberedValue(itemClick)
            itemClickSlot = itemClick
        }
        val onItemClick = itemClickSlot as Function1<*, *>
        val startChanged = composer.changedInstance(screenViewModel)
        var startSlot = composer.rememberedValue()
        if (startChanged || startSlot === empty) {
            startSlot = ViewModelAction(screenViewModel, 1)
            composer.updateRememberedValue(startSlot)
        }
        val onStart = startSlot as Function0<*>
        val onFavourite = favouriteReference as Function1<*, *>
        val onHide = hideReference as Function1<*, *>
        val menuSelectChanged = composer.changedInstance(screenViewModel)
        var menuSelectSlot = composer.rememberedValue()
        if (menuSelectChanged || menuSelectSlot === empty) {
            menuSelectSlot = ViewModelCallback(screenViewModel, 4)
            composer.updateRememberedValue(menuSelectSlot)
        }
        val onMenuSelect = menuSelectSlot as Function1<*, *>
        // The handler is rebuilt when either the view model or the Android context instance
        // changes, since both are captured.
        val contextActionChanged = composer.changedInstance(screenViewModel) or composer.changedInstance(context)
        var contextActionSlot = composer.rememberedValue()
        if (contextActionChanged || contextActionSlot === empty) {
            contextActionSlot = ContextLambda(17, screenViewModel, context)
            composer.updateRememberedValue(contextActionSlot)
        }
        val onContextAction = contextActionSlot as Function1<*, *>
        val loadChanged = composer.changedInstance(screenViewModel)
        var loadSlot = composer.rememberedValue()
        if (loadChanged || loadSlot === empty) {
            loadSlot = LoadEffect(screenViewModel, null)
            composer.updateRememberedValue(loadSlot)
        }
        val onLoad = loadSlot as Function2<*, *, *>
        // The last flag argument is padding's slot moved down. Bits 10-12 shifted right by 6 land
        // in bits 4-6, which is padding's place in the content's third flag word. For an unchanged
        // padding, 1024 shr 6 is 16, so the content treats padding as the same without comparing
        // it again.
        PlayerScreenContent(
            playlistName, searchQuery, onSearchQueryChange, columns, group, entries, items, onEntrySelect,
            onItemAction, sortOptions, sortOrder, onSortOrderChange, viewMode, permissionRequested,
            onRequestPermission, onItemClick, onStart, onFavourite, onHide, onMenuSelect, onContextAction, padding,
            showHeader, showDetails, onLoad, contentModifier, composer, 0, 0, (dirtyAfterDefaults shr 6) and 0x70,
        )
        // The details dialog is composed only while the derived showDetails value is true. The
        // else branch opens an empty group under a different key, so toggling the flag swaps one
        // group for the other.
        if (showDetailsState.value as Boolean) {
            composer.startReplaceGroup(903042755)
            val selectedGroup = selectedGroupState.value as Group?
            val details = detailsState.value as GroupDetails?
            val dismissChanged = composer.changedInstance(screenViewModel)
            var dismissSlot = composer.rememberedValue()
            if (dismissChanged || dismissSlot === empty) {
                dismissSlot = ViewModelAction(screenViewModel, 2)
                composer.updateRememberedValue(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0<*>
            // The open callback captures the selected group's state, the scope, the host and the
            // navigator. The navigatorFlags test rebuilds it when a new navigator is passed.
            val openChanged = composer.changedInstance(coroutineScope) or composer.changed(selectedGroupState) or
                composer.changed(host) or (navigatorFlags == 4)
            var openSlot = composer.rememberedValue()
            if (openChanged || openSlot === empty) {
                val open = FourArgLambda(coroutineScope, selectedGroupState, host, navigator, 15)
                composer.updateRememberedValue(open)
                openSlot = open
            }
            val onOpen = openSlot as Function1<*, *>
            val confirmChanged = composer.changedInstance(screenViewModel)
            var confirmSlot = composer.rememberedValue()
            if (confirmChanged || confirmSlot === empty) {
                confirmSlot = ViewModelAction(screenViewModel, 3)
                composer.updateRememberedValue(confirmSlot)
            }
            ScreenComponents.DetailsDialog(
                selectedGroup, details, onDismiss, onOpen, confirmSlot as Function0<*>, null, composer, 0,
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(903710836)
            composer.end(false)
        }
    } else {
        // When skipped, all remembered slots keep their values, and the passed modifier and view
        // model are kept for the restart block.
        composer.skipToGroupEnd()
        screenModifier = modifier
        screenViewModel = viewModel
    }
    // When a restart scope exists, its block reruns PlayerScreen with the same arguments and the
    // original changed flags.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PlayerScreenRestart(navigator, screenModifier, screenViewModel, padding, changed)
    }
}

/** Backdrop layout with the list content, the sort sheet and the item menu. */
fun PlayerScreenContent(
    playlistName: String,
    searchQuery: String,
    onSearchQueryChange: Function1<*, *>,
    columns: Int,
    group: Group?,
    entries: List<*>,
    items: List<*>,
    onEntrySelect: Function1<*, *>,
    onItemAction: Function1<*, *>,
    sortOptions: List<*>,
    sortOrder: SortOrder,
    onSortOrderChange: Function1<*, *>,
    viewMode: ViewMode,
    permissionRequested: Boolean,
    onRequestPermission: Function0<*>,
    onItemClick: Function1<*, *>,
    onStart: Function0<*>,
    onFavourite: Function1<*, *>,
    onHide: Function1<*, *>,
    onMenuSelect: Function1<*, *>,
    onContextAction: Function1<*, *>,
    padding: PaddingValues,
    showHeader: Boolean,
    showDetails: Boolean,
    onLoad: Function2<*, *, *>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    // Each argument owns a three-bit slot in one of three flag words. A non-zero incoming slot is
    // kept as given; otherwise the value is compared, and the lower bit of the slot means same
    // while the next bit means changed. For example, searchQuery gets 16 or 32 in bits 4-6.
    composer.startRestartGroup(-1782202351)
    // Bit flags recording which arguments changed since the last composition.
    var dirty = if ((changed and 0x30) == 0) {
        changed or (if (composer.changed(searchQuery)) 32 else 16)
    } else {
        changed
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onSearchQueryChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(columns)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(group)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changed(entries)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changed(items)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onEntrySelect)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onItemAction)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.changed(sortOptions)) 536870912 else 268435456)
    }
    // sortOrder is compared by ordinal and is always rechecked, whatever bits arrived in changed1.
    // viewMode below is likewise always compared.
    var dirty1 = (if (composer.changed(sortOrder.ordinal)) 4 else 2) or changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onSortOrderChange)) 32 else 16)
    }
    dirty1 = dirty1 or (if (composer.changed(viewMode)) 256 else 128)
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.changed(permissionRequested)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onRequestPermission)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onItemClick)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onStart)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onFavourite)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onHide)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onMenuSelect)) 536870912 else 268435456)
    }
    var dirty2 = if ((changed2 and 6) == 0) {
        changed2 or (if (composer.changedInstance(onContextAction)) 4 else 2)
    } else {
        changed2
    }
    if ((changed2 and 0x30) == 0) {
        // The test is negated here, but the encoding is unchanged: 16 when padding is equal and 32
        // when it differs.
        dirty2 = dirty2 or (if (!composer.changed(padding)) 16 else 32)
    }
    if ((changed2 and 0x180) == 0) {
        dirty2 = dirty2 or (if (composer.changed(showHeader)) 256 else 128)
    }
    if ((changed2 and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.changed(showDetails)) 2048 else 1024)
    }
    if ((changed2 and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changedInstance(onLoad)) 16384 else 8192)
    }
    if ((changed2 and 0x30000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(modifier)) 131072 else 65536)
    }
    // The body runs unless bit 0 is clear and every tracked slot reports same. The first mask
    // starts at bit 4, so the playlistName slot in bits 1-3 never counts; the dirty1 mask includes
    // bit 1 for sortOrder. With all six dirty2 slots the same, the value is
    // 2+16+128+1024+8192+65536 = 74898, which equals the expected value, so that word allows
    // skipping.
    if (composer.shouldExecute(
            dirty and 1,
            (dirty and 0x12492491) != 306783376 || (0x12492493 and dirty1) != 306783378 ||
                (dirty2 and 0x12493) != 74898,
        )
    ) {
        // Wrapping onStart lets the effect keyed on Unit reach the newest onStart without being
        // relaunched when the caller passes a new lambda.
        val currentOnStart = SnapshotEffects.rememberUpdatedState(onStart, composer)
        var gesturesSlot = composer.rememberedValue()
        val empty = Composers.Empty
        if (gesturesSlot === empty) {
            // gesturesEnabled starts true. It is shared by the visibility effect, the scaffold's
            // gesture flag and the main content.
            gesturesSlot = SnapshotEffects.mutableStateOf(true)
            composer.updateRememberedValue(gesturesSlot)
        }
        val gesturesEnabled = gesturesSlot as MutableState<*>
        // Both effects are keyed on the constant Unit, so a change of key never restarts them
        // during recomposition.
        val effectKey = Unit
        val startChanged = composer.changed(currentOnStart)
        var visibilitySlot = composer.rememberedValue()
        if (startChanged || visibilitySlot === empty) {
            visibilitySlot = VisibilityEffect(gesturesEnabled, currentOnStart, null)
            composer.updateRememberedValue(visibilitySlot)
        }
        SnapshotEffects.LaunchedEffect(effectKey, composer, visibilitySlot as Function2<*, *, *>)
        var disposeSlot = composer.rememberedValue()
        if (disposeSlot === empty) {
            disposeSlot = DisposableLambda(16)
            composer.updateRememberedValue(disposeSlot)
        }
        SnapshotEffects.DisposableEffect(effectKey, disposeSlot as Function1<*, *>, composer)
        val dimensions = composer.consume(DimensionLocals.LocalDimensions) as Dimensions
        val configuration = composer.consume(AndroidLocals.LocalConfiguration) as Configuration
        val focusManager = composer.consume(CompositionLocals.LocalFocusManager) as FocusManager
        val initialBackdropValue = BackdropValue.Concealed
        val backdropState = Backdrop.rememberBackdropScaffoldState(composer)
        var connectionSlot = composer.rememberedValue()
        if (connectionSlot === empty) {
            // The nested scroll connection is built once around the backdrop state of the first
            // composition and is attached to the scaffold below.
            connectionSlot = BackdropScrollConnection(backdropState)
            composer.updateRememberedValue(connectionSlot)
        }
        val scrollConnection = connectionSlot as BackdropScrollConnection
        val localColorScheme = ColorSchemes.LocalColorScheme
        val background = (composer.consume(localColorScheme) as ColorScheme).background
        val onBackground = (composer.consume(localColorScheme) as ColorScheme).onBackground
        val sheetState = BottomSheets.rememberModalBottomSheetState(null, composer, 0, 3)
        var menuSlot = composer.rememberedValue()
        if (menuSlot === empty) {
            // Menu state starts as a MenuState holding null. The item menu reads it, and each menu
            // callback below captures this same state object.
            menuSlot = SnapshotEffects.mutableStateOf(MenuState(null))
            composer.updateRememberedValue(menuSlot)
        }
        val menuState = menuSlot as MutableState<*>
        val saveableInputs = arrayOf<Any>()
        var initialSlot = composer.rememberedValue()
        if (initialSlot === empty) {
            initialSlot = InitialValueLambda(3)
            composer.updateRememberedValue(initialSlot)
        }
        // With an empty inputs array, the saved sheet flag is never reset by keys.
        // InitialValueLambda supplies its first value.
        val sheetVisible = Saveables.rememberSaveable(saveableInputs, initialSlot as Function0<*>, composer) as MutableState<*>
        // The request handler is rebuilt when the sheet state changes, when permissionRequested
        // changed (bits 10-12 equal to 2048) or when onRequestPermission changed (bits 13-15 equal
        // to 16384).
        val requestChanged = composer.changed(sheetVisible) or ((dirty1 and 0x1c00) == 2048) or
            ((dirty1 and 0xe000) == 16384)
        var requestSlot = composer.rememberedValue()
        if (requestChanged || requestSlot === empty) {
            requestSlot = BooleanStateLambda(permissionRequested, onRequestPermission, sheetVisible, 6)
            composer.updateRememberedValue(requestSlot)
        }
        SessionHelpers.observe(
            permissionRequested, null, requestSlot as Function1<*, *>, composer, (dirty1 shr 9) and 0xe,
        )
        // Titles are recomputed only on first use or when the entries slot (bits 16-18) reads
        // 131072, meaning changed. Every element must be a ListEntry, or the cast throws.
        val entriesChanged = (dirty and 0x70000) == 131072
        var titlesSlot = composer.rememberedValue()
        if (entriesChanged || titlesSlot === empty) {
            titlesSlot = entries.map { (it as ListEntry).title }
            composer.updateRememberedValue(titlesSlot)
        }
        val titles = titlesSlot as List<*>
        val titlesChanged = composer.changed(titles)
        var selectedTitleSlot = composer.rememberedValue()
        // A new title list resets the selection to its first title, or to an empty string when
        // entries is empty.
        if (titlesChanged || selectedTitleSlot === empty) {
            val firstTitle = titles.firstOrNull() as String?
            selectedTitleSlot = SnapshotEffects.mutableStateOf(firstTitle ?: "")
            composer.updateRememberedValue(selectedTitleSlot)
        }
        val selectedTitle = selectedTitleSlot as MutableState<*>
        // Splits the padding into the resolved inset part and the remaining part.
        composer.startReplaceGroup(348745207)
        // resolvedPadding is handed to the content, while insetPadding is used for the subtraction
        // below. The later cast requires resolve to return a PaddingValuesImpl.
        val resolvedPadding = InsetPaddings.resolve(padding, composer)
        val insetPadding = InsetPaddings.resolve(padding, composer)
        val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
        val start = Paddings.calculateStartPadding(padding, layoutDirection)
        val insetStart = Paddings.calculateStartPadding(insetPadding, layoutDirection)
        val top = padding.calculateTopPadding()
        val insetValues = insetPadding as PaddingValuesImpl
        // Each side keeps only what the inset part does not cover. With 24 dp of top padding, of
        // which 16 dp is inset, remainingTop is 8 dp. Start and end go through the layout
        // direction so that right-to-left layouts subtract the matching sides.
        val remainingTop = top - insetValues.top
        val remainingEnd = Paddings.calculateEndPadding(padding, layoutDirection) -
            Paddings.calculateEndPadding(insetPadding, layoutDirection)
        val remainingBottom = padding.calculateBottomPadding() - insetValues.bottom
        val remainingPadding = PaddingValuesImpl(start - insetStart, remainingTop, remainingEnd, remainingBottom)
        composer.end(false)
        val gestures = gesturesEnabled.value as Boolean
        val frontLayerShape = Shapes.RectangleShape
        val transparent = Colors.transparent
        val scrimColor = Colors.copy(background, 0.45F, 0.0F, 0.0F, 0.0F, 14)
        // The caller's modifier is padded with the leftover from above and then given the
        // remembered scroll connection.
        val backdropModifier =
            NestedScrolls.nestedScroll(Paddings.padding(modifier, remainingPadding), scrollConnection, null)
        // The app bar lambda captures the backdrop state, focus manager, query, query callback and
        // dimensions, and is remembered under its own key.
        val appBar = ComposableLambdas.rememberComposableLambda(
            -174404841,
            AppBarLambda(backdropState, focusManager, searchQuery, onSearchQueryChange, dimensions, 8),
            composer,
        )
        // The scaffold receives the app bar and a content lambda built from most arguments plus
        // the local title, menu and gesture states. It also gets the transparent colours, the
        // rectangle shape and the scrim derived from the background colour.
        Backdrop.BackdropScaffold(
            appBar,
            ComposableLambdas.rememberComposableLambda(
                -594523786,
                ScreenContent(
                    viewMode, configuration, columns, sortOrder, gesturesEnabled, padding, titles, selectedTitle,
                    items, onEntrySelect, onItemAction, entries, dimensions, showHeader, showDetails, group,
                    onItemClick, onLoad, resolvedPadding, onRequestPermission, menuState,
                ),
                composer,
            ),
            backdropModifier, backdropState, null, gestures, 0, 0.0F, false, false, transparent, onBackground,
            frontLayerShape, 0.0F, transparent, 0L, scrimColor, composer, 12583350,
        )
        // The sort sheet is shown while the saveable flag is true. Its dismiss callback is rebuilt
        // whenever that state object changes.
        val sheetShown = sheetVisible.value as Boolean
        val sheetChanged = composer.changed(sheetVisible)
        var sheetDismissSlot = composer.rememberedValue()
        if (sheetChanged || sheetDismissSlot === empty) {
            sheetDismissSlot = DerivedValue(sheetVisible, 2)
            composer.updateRememberedValue(sheetDismissSlot)
        }
        ScreenComponents.SortSheet(
            sheetShown, sortOrder, sortOptions, sheetState, onSortOrderChange, sheetDismissSlot as Function0<*>, null,
            composer, ((dirty1 shl 3) and 0x70) or ((dirty shr 21) and 0x380) or ((dirty1 shl 9) and 0xe000),
        )
        val menuValue = menuState.value as MenuState
        var menuDismissSlot = composer.rememberedValue()
        val menu: MutableState<*>
        // The dismiss callback is created once, because its only capture, menuState, is itself
        // remembered without keys.
        if (menuDismissSlot === empty) {
            menu = menuState
            menuDismissSlot = DerivedValue(menu, 3)
            composer.updateRememberedValue(menuDismissSlot)
        } else {
            menu = menuState
        }
        val onMenuDismiss = menuDismissSlot as Function0<*>
        // Each menu callback pairs a caller action with menuState and is rebuilt only when that
        // action's slot reads changed. The checks are onFavourite at bits 22-24 (8388608), onHide
        // at bits 25-27 (67108864), onMenuSelect at bits 28-30 (536870912) and onContextAction at
        // bits 1-3 of dirty2 (4).
        val favouriteChanged = (dirty1 and 0x1c00000) == 8388608
        var favouriteSlot = composer.rememberedValue()
        if (favouriteChanged || favouriteSlot === empty) {
            favouriteSlot = MenuActionLambda(onFavourite, menu, 2)
            composer.updateRememberedValue(favouriteSlot)
        }
        val onMenuFavourite = favouriteSlot as Function1<*, *>
        val hideChanged = (dirty1 and 0xe000000) == 67108864
        var hideSlot = composer.rememberedValue()
        if (hideChanged || hideSlot === empty) {
            hideSlot = MenuActionLambda(onHide, menu, 3)
            composer.updateRememberedValue(hideSlot)
        }
        val onMenuHide = hideSlot as Function1<*, *>
        val selectChanged = (dirty1 and 0x70000000) == 536870912
        var selectSlot = composer.rememberedValue()
        if (selectChanged || selectSlot === empty) {
            selectSlot = MenuActionLambda(onMenuSelect, menu, 4)
            composer.updateRememberedValue(selectSlot)
        }
        val onMenuItemSelect = selectSlot as Function1<*, *>
        val contextChanged = (dirty2 and 0xe) == 4
        var contextSlot = composer.rememberedValue()
        if (contextChanged || contextSlot === empty) {
            contextSlot = MenuActionLambda(onContextAction, menu, 1)
            composer.updateRememberedValue(contextSlot)
        }
        // The item menu gets the current MenuState, the dismiss callback and the four wrapped
        // actions; three optional arguments are passed as null.
        ScreenComponents.ItemMenu(
            menuValue, onMenuDismiss, null, null, null, onMenuFavourite, onMenuHide, onMenuItemSelect,
            contextSlot as Function1<*, *>, composer, 48, 28,
        )
    } else {
        // Skipping keeps every remembered slot and every effect as it was.
        composer.skipToGroupEnd()
    }
    // The restart block reruns this function with the original arguments and the incoming flag
    // words, not the computed ones.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PlayerScreenContentRestart(
            playlistName, searchQuery, onSearchQueryChange, columns, group, entries, items, onEntrySelect,
            onItemAction, sortOptions, sortOrder, onSortOrderChange, viewMode, permissionRequested,
            onRequestPermission, onItemClick, onStart, onFavourite, onHide, onMenuSelect, onContextAction, padding,
            showHeader, showDetails, onLoad, modifier, changed, changed1, changed2,
        )
    }
}
