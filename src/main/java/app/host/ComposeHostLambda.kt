/*
 * Runs one of two unrelated jobs through the same callback type, picked by the kind value that the
 * chosen constructor stores. The frame variant may dispatch a frame-time task and advance the
 * global snapshot. It then loops, recomposing invalidated compositions and inserting pending
 * values until both work lists are empty. After that it applies changes, late changes and
 * completion notices under an observing snapshot, and finally derives recomposer state. Its
 * scratch collections live in the instance fields, so one instance reuses them across frames: the
 * normal path clears them at the end, and each error path hands them to
 * RecomposeHelpers.resetAfterError before returning. The graph variant registers five screen
 * destinations on a RouteGraphBuilder, sharing the content padding and playlist opener among them.
 */
package app.host

import actions.CallbackAction
import android.content.Context
import android.os.Trace
import builders.ArgumentBuilder
import callbacks.Callback1
import collection.ElementSet
import composable.ComposableBlock
import config.ConfigTransition
import data.PlaylistSource
import frame.FrameTimeTask
import home.HomeContent
import home.PlaylistOpener
import layout.ContentPadding
import lists.ListFactory
import motion.MotionLambda
import navigation.NamedArgument
import navigation.NavArgType
import navigation.NavArgumentTypes
import navigation.NavControllerHolder
import navigation.RouteArgument
import navigation.RouteGraphBuilder
import pages.PaddedPageContent
import playlist.PlaylistScreenContent
import routes.NavigateAction
import screens.OpenerScreen
import screens.PaddedScreen
import screens.PlaylistsScreen
import snapshot.ObservingSnapshot
import snapshot.ObservingWritableSnapshot
import snapshot.SnapshotGlobals
import snapshot.StateSnapshot
import snapshot.WritableSnapshot
import support.FrameDispatcher
import support.RouteDestinations
import transitions.TransitionLambda
import java.util.Arrays

/**
 * Stores constructor arguments in untyped slots that invoke casts back according to kind, so a
 * slot's meaning must stay in step between a secondary constructor and its branch in invoke. For
 * kind 0, first is the recomposer, firstList is toRecompose, second and third are modifiedValues
 * and alreadyComposed, secondList is toInsert, and fourth to seventh are toLateApply, toComplete,
 * toApply and invalidScopes. For kind 1, the padding, playlists, query, search callback and
 * results fill the first five slots, then the controller, source, context and callback fill the
 * rest.
 */
class ComposeHostLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val firstList: MutableList<Any?>,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val secondList: MutableList<Any?>,
    @JvmField val fourth: Any,
    @JvmField val fifth: Any,
    @JvmField val sixth: Any,
    @JvmField val seventh: Any,
) : Callback1 {

    // Builds the navigation graph of the main screen.
    constructor(
        contentPadding: ContentPadding,
        playlists: MutableList<Any?>,
        searchQuery: String,
        onSearch: Callback1,
        searchResults: MutableList<Any?>,
        navController: NavControllerHolder,
        source: PlaylistSource,
        context: Context,
        callback: Callback1,
    ) : this(
        1,
        contentPadding,
        playlists,
        searchQuery,
        onSearch,
        searchResults,
        navController,
        source,
        context,
        callback,
    )

    // Frame callback that animates, recomposes and applies the resulting changes.
    constructor(
        recomposer: ComposeHostRecomposer,
        modifiedValues: ElementSet,
        alreadyComposed: ElementSet,
        toRecompose: MutableList<Any?>,
        toInsert: MutableList<Any?>,
        toLateApply: ElementSet,
        toApply: MutableList<Any?>,
        toComplete: ElementSet,
        invalidScopes: MutableSet<Any?>,
    ) : this(
        0,
        recomposer,
        toRecompose,
        modifiedValues,
        alreadyComposed,
        toInsert,
        toLateApply,
        toComplete,
        toApply,
        invalidScopes,
    )

    /**
     * Any kind other than 0 takes the graph branch; the two secondary constructors only ever set 0
     * or 1. arg must be a Long for kind 0 and a RouteGraphBuilder otherwise, or the cast throws
     * ClassCastException. Every completed path returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val recomposer = first as ComposeHostRecomposer
                val modifiedValues = second as ElementSet
                val alreadyComposed = third as ElementSet
                val toRecompose = firstList
                val toInsert = secondList
                val toLateApply = fourth as ElementSet
                val toApply = sixth as MutableList<Any?>
                val toComplete = fifth as ElementSet
                val invalidScopes = seventh as MutableSet<Any?>
                // A null arg fails this non-null cast before any frame work starts; the value is
                // only used to build the FrameTimeTask.
                val frameTime = arg as Long

                // Checked under stateLock, so the animation step is skipped on frames where the
                // recomposer reports no frame work; the recompose step below runs either way.
                val hasFrameWork = synchronized(recomposer.stateLock) {
                    recomposer.hasFrameWork()
                }
                if (hasFrameWork) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        val frameClock = recomposer.frameClock
                        // The clock's dispatcher must be a FrameDispatcher; otherwise
                        // ClassCastException escapes after the finally ends the trace section, and
                        // the whole frame is abandoned.
                        val frameTask = FrameTimeTask(frameTime, 5)
                        (frameClock.dispatcher as FrameDispatcher).dispatch(frameTask)
                        // Reads the global snapshot's modified set under SnapshotGlobals.lock,
                        // treating null as no changes; advanceGlobalSnapshot runs after the lock
                        // is released, and only when at least one modification exists.
                        val hasPendingChanges = synchronized(SnapshotGlobals.lock) {
                            val modified = SnapshotGlobals.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (hasPendingChanges) {
                            SnapshotGlobals.advanceGlobalSnapshot()
                        }
                    } finally {
                        Trace.endSection()
                    }
                }

                // This section stays open for all the work below, including every early error
                // return, because its endSection sits in the outer finally.
                Trace.beginSection("Recomposer:recompose")
                try {
                    // Called outside stateLock and before the invalidation list is read, so the
                    // copy below reflects the recomposer after this call.
                    recomposer.recordModifications()
                    // Copying into toRecompose and clearing the list happen within one hold of
                    // stateLock.
                    synchronized(recomposer.stateLock) {
                        val invalidations = recomposer.invalidations
                        val content = invalidations.content
                        val count = invalidations.size
                        for (index in 0 until count) {
                            toRecompose.add(content[index] as ComposeHostComposition)
                        }
                        recomposer.invalidations.clear()
                    }
                    // Both sets are emptied before the loop, so entries left from an earlier frame
                    // cannot mark a composition as done or count as a modification in this frame.
                    modifiedValues.clear()
                    alreadyComposed.clear()

                    // Each pass recomposes the current batch, then refills toRecompose. Inserts
                    // run only on a pass that queues no new recompositions, and the loop ends once
                    // both lists are empty.
                    while (!toRecompose.isEmpty() || !toInsert.isEmpty()) {
                        try {
                            val size = toRecompose.size
                            for (index in 0 until size) {
                                val composition = toRecompose[index] as ComposeHostComposition
                                // A non-null result is queued for applying later. Every
                                // composition, changed or not, goes into alreadyComposed so that
                                // later passes in this frame leave it alone.
                                val recomposed = recomposer.recompose(composition, modifiedValues)
                                if (recomposed != null) {
                                    toApply.add(recomposed)
                                }
                                alreadyComposed.add(composition)
                            }
                        } catch (error: Throwable) {
                            // A throw from any recompose abandons the frame: the error is
                            // reported, all scratch collections go to resetAfterError and invoke
                            // returns. The finally below still clears toRecompose, and the outer
                            // finally still ends the trace section.
                            recomposer.handleError(error, null)
                            RecomposeHelpers.resetAfterError(
                                recomposer,
                                toRecompose,
                                toInsert,
                                toApply,
                                toLateApply,
                                toComplete,
                                modifiedValues,
                                alreadyComposed,
                            )
                            return Unit
                        } finally {
                            // Runs on success too, which is what lets the refill below start from
                            // an empty list.
                            toRecompose.clear()
                        }

                        // The refill runs only when this pass produced modified values or new
                        // invalidations exist; otherwise toRecompose stays empty and control
                        // reaches the insert step.
                        if (modifiedValues.isNotEmpty() || recomposer.invalidations.size != 0) {
                            synchronized(recomposer.stateLock) {
                                // Any known composition not yet composed this frame is queued when
                                // it observes a scope in invalidScopes.
                                val known = recomposer.knownCompositions()
                                val knownCount = known.size
                                for (index in 0 until knownCount) {
                                    val composition = known[index] as ComposeHostComposition
                                    if (!alreadyComposed.contains(composition) &&
                                        composition.observesAnyOf(invalidScopes)
                                    ) {
                                        toRecompose.add(composition)
                                    }
                                }

                                // Moves pending invalidations to the recompose list and compacts the rest.
                                val invalidations = recomposer.invalidations
                                // Example: with invalidations [A, B, C] and B already composed, A
                                // and C move to toRecompose (removed = 2) and B shifts down to
                                // slot 0. Slots 1 and 2 are then nulled, and size becomes 1.
                                // Entries that are already composed or already queued remain in
                                // the list.
                                val count = invalidations.size
                                var removed = 0
                                for (index in 0 until count) {
                                    val composition = invalidations.content[index] as ComposeHostComposition
                                    if (!alreadyComposed.contains(composition) &&
                                        !toRecompose.contains(composition)
                                    ) {
                                        toRecompose.add(composition)
                                        removed++
                                    } else if (removed > 0) {
                                        val content = invalidations.content
                                        content[index - removed] = content[index]
                                    }
                                }
                                val content = invalidations.content
                                val newSize = count - removed
                                // Nulling the vacated tail drops the references to the moved
                                // compositions before size is set to the compacted count.
                                Arrays.fill(content, newSize, count, null)
                                invalidations.size = newSize
                            }
                        }

                        // Inserts wait until recomposition has settled for this pass.
                        if (toRecompose.isEmpty()) {
                            try {
                                // The insert loop repeats until a collect leaves toInsert empty.
                                // Each value that insertValues returns goes into toLateApply for
                                // the late-apply step.
                                RecomposeHelpers.collectPendingInserts(toInsert, recomposer)
                                while (!toInsert.isEmpty()) {
                                    val inserted = recomposer.insertValues(toInsert, modifiedValues)
                                    for (value in inserted) {
                                        toLateApply.insert(value)
                                    }
                                    RecomposeHelpers.collectPendingInserts(toInsert, recomposer)
                                }
                            } catch (error: Throwable) {
                                // As with recompose errors, the frame is abandoned; toInsert is
                                // not cleared here but goes to resetAfterError with the other
                                // collections.
                                recomposer.handleError(error, null)
                                RecomposeHelpers.resetAfterError(
                                    recomposer,
                                    toRecompose,
                                    toInsert,
                                    toApply,
                                    toLateApply,
                                    toComplete,
                                    modifiedValues,
                                    alreadyComposed,
                                )
                                return Unit
                            }
                        }
                    }

                    // The apply steps run inside a new observing snapshot layered over the current
                    // one, with the writable variant used when the current snapshot is writable.
                    val current = SnapshotGlobals.currentSnapshot()
                    val observer: StateSnapshot = if (current is WritableSnapshot) {
                        ObservingWritableSnapshot(current, null, null, true, false)
                    } else {
                        ObservingSnapshot(current, null, true, false)
                    }
                    try {
                        // The snapshot returned here is restored in the inner finally, and the
                        // observer is disposed in the outer one, so even the early error returns
                        // below put the previous snapshot back.
                        val previous = observer.makeCurrent()
                        try {
                            if (!toApply.isEmpty()) {
                                // changeCount rises by one for each frame that has anything to
                                // apply, not once per composition.
                                recomposer.changeCount += 1L
                                try {
                                    // The whole batch enters toComplete before any applyChanges
                                    // call, so if one throws partway through, the toComplete
                                    // passed to resetAfterError already holds every composition in
                                    // the batch.
                                    val size = toApply.size
                                    for (index in 0 until size) {
                                        toComplete.add(toApply[index] as ComposeHostComposition)
                                    }
                                    val appliedSize = toApply.size
                                    for (index in 0 until appliedSize) {
                                        (toApply[index] as ComposeHostComposition).applyChanges()
                                    }
                                } catch (error: Throwable) {
                                    recomposer.handleError(error, null)
                                    RecomposeHelpers.resetAfterError(
                                        recomposer,
                                        toRecompose,
                                        toInsert,
                                        toApply,
                                        toLateApply,
                                        toComplete,
                                        modifiedValues,
                                        alreadyComposed,
                                    )
                                    return Unit
                                } finally {
                                    // Emptied on success and on error alike.
                                    toApply.clear()
                                }
                            }

                            if (toLateApply.isNotEmpty()) {
                                try {
                                    // Late-applied compositions also join toComplete, so they
                                    // receive changesApplied below.
                                    toComplete.addAll(toLateApply)
                                    // Visits every occupied slot of the set.
                                    val elements = toLateApply.elements
                                    val metadata = toLateApply.metadata
                                    // The metadata is walked as longs that each hold 8 slot bytes,
                                    // with group g covering elements g*8 through g*8+7. When
                                    // lastIndex is negative, nothing is scanned.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var group = metadata[groupIndex]
                                            // A group whose masked metadata equals this constant
                                            // is skipped without any per-slot checks.
                                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) !=
                                                -9187201950435737472L
                                            ) {
                                                // count is 8 for each group before lastIndex and 7
                                                // at lastIndex. For groupIndex 0 and lastIndex 2, 0
                                                // - 2 = -2, whose inverse 1 shifts to 0, giving 8.
                                                // At groupIndex 2, the difference 0 inverts to -1,
                                                // which shifts to 1, giving 7.
                                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    // Only slots whose low metadata byte is below 128
                                                    // are handled. Shifting by 8 after each slot brings
                                                    // the next slot's byte down, so slot s of group g
                                                    // maps to elements[g * 8 + s].
                                                    if ((group and 0xffL) < 128L) {
                                                        (elements[(groupIndex shl 3) + slot] as ComposeHostComposition)
                                                            .applyLateChanges()
                                                    }
                                                    group = group shr 8
                                                }
                                                // A count other than 8 occurs only at lastIndex, so
                                                // this break ends the walk at the same point the
                                                // check below would.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (groupIndex == lastIndex) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                } catch (error: Throwable) {
                                    recomposer.handleError(error, null)
                                    RecomposeHelpers.resetAfterError(
                                        recomposer,
                                        toRecompose,
                                        toInsert,
                                        toApply,
                                        toLateApply,
                                        toComplete,
                                        modifiedValues,
                                        alreadyComposed,
                                    )
                                    return Unit
                                } finally {
                                    // Emptied whether late apply succeeds or throws.
                                    toLateApply.clear()
                                }
                            }

                            // Uses the same slot walk as the late-apply step, calling
                            // changesApplied on every visited composition, both normally and late
                            // applied.
                            if (toComplete.isNotEmpty()) {
                                try {
                                    // Visits every occupied slot of the set.
                                    val elements = toComplete.elements
                                    val metadata = toComplete.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var group = metadata[groupIndex]
                                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) !=
                                                -9187201950435737472L
                                            ) {
                                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    if ((group and 0xffL) < 128L) {
                                                        (elements[(groupIndex shl 3) + slot] as ComposeHostComposition)
                                                            .changesApplied()
                                                    }
                                                    group = group shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (groupIndex == lastIndex) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                } catch (error: Throwable) {
                                    recomposer.handleError(error, null)
                                    RecomposeHelpers.resetAfterError(
                                        recomposer,
                                        toRecompose,
                                        toInsert,
                                        toApply,
                                        toLateApply,
                                        toComplete,
                                        modifiedValues,
                                        alreadyComposed,
                                    )
                                    return Unit
                                } finally {
                                    toComplete.clear()
                                }
                            }
                        } finally {
                            // Runs on every exit from the apply steps, including the error
                            // returns.
                            StateSnapshot.restoreCurrent(previous)
                        }
                    } finally {
                        observer.dispose()
                    }

                    // Runs under stateLock after the observer is gone, so it sees the recomposer
                    // with all of this frame's changes applied.
                    synchronized(recomposer.stateLock) {
                        recomposer.deriveState()
                    }
                    // Called on whatever snapshot is current after the restore, not on the
                    // observer.
                    SnapshotGlobals.currentSnapshot().notifyObjectsInitialized()
                    // toRecompose, toInsert, toApply, toLateApply and toComplete are already empty
                    // here. Clearing these two sets and dropping removedCompositions leaves the
                    // instance ready for the next frame.
                    alreadyComposed.clear()
                    modifiedValues.clear()
                    recomposer.removedCompositions = null
                    return Unit
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                // The same builder receives all five destinations in turn.
                val builder = arg as RouteGraphBuilder
                val navController = fourth as NavControllerHolder
                // The two navigation actions share one controller and differ only in their int
                // argument; only the home content receives them.
                val navigateFirst = NavigateAction(navController, 2)
                val source = fifth as PlaylistSource
                val context = sixth as Context
                // One opener is shared by the home content and the opener destination; the
                // playlist route later gets its own opener with 1 in place of 0.
                val openPlaylist = PlaylistOpener(source, context, 0)
                val callback = seventh as Callback1
                val callbackAction = CallbackAction(2, callback)
                val navigateSecond = NavigateAction(navController, 3)
                val contentPadding = first as ContentPadding
                val playlists = firstList
                val searchQuery = second as String
                val onSearch = third as Callback1
                val searchResults = secondList

                // The three destinations without arguments pass null for the argument list and
                // both pop transitions, with 230 as the final value.
                val playlistsRoute = PlaylistsScreen.instance.route
                val playlistsEnter = TransitionLambda(5)
                val playlistsExit = TransitionLambda(6)
                // Of all five destinations, only the home content receives the playlists, search
                // query, search callback and results.
                val homeContent = HomeContent(
                    navigateFirst,
                    openPlaylist,
                    navigateSecond,
                    callbackAction,
                    contentPadding,
                    playlists,
                    searchQuery,
                    onSearch,
                    searchResults,
                )
                RouteDestinations.addComposable(
                    builder,
                    playlistsRoute,
                    null,
                    playlistsEnter,
                    playlistsExit,
                    null,
                    null,
                    ComposableBlock(homeContent, true, -770627699),
                    230,
                )

                val openerRoute = OpenerScreen.instance.route
                val openerEnter = TransitionLambda(7)
                val openerExit = TransitionLambda(8)
                val openerContent = PlaylistScreenContent(4, openPlaylist, contentPadding)
                RouteDestinations.addComposable(
                    builder,
                    openerRoute,
                    null,
                    openerEnter,
                    openerExit,
                    null,
                    null,
                    ComposableBlock(openerContent, true, -1327829450),
                    230,
                )

                val paddedRoute = PaddedScreen.instance.route
                val paddedEnter = TransitionLambda(9)
                val paddedExit = TransitionLambda(10)
                val paddedContent = PaddedPageContent(contentPadding, 1)
                RouteDestinations.addComposable(
                    builder,
                    paddedRoute,
                    null,
                    paddedEnter,
                    paddedExit,
                    null,
                    null,
                    ComposableBlock(paddedContent, true, -1672745195),
                    230,
                )

                val openPlaylistDetails = PlaylistOpener(source, context, 1)
                // The type is set to stringType on the nested spec and read back, falling back to
                // stringType if the read gives null. It then becomes a single route argument named
                // url, matching the {url} placeholder in the route string.
                val urlArgumentBuilder = ArgumentBuilder(27)
                val stringType = NavArgumentTypes.stringType
                // The value of ArgumentBuilder(27) must itself be an ArgumentBuilder, or this cast
                // throws ClassCastException.
                val urlSpec = urlArgumentBuilder.value as ArgumentBuilder
                urlSpec.value = stringType
                val urlType = urlSpec.value as NavArgType?
                val resolvedUrlType = if (urlType == null) stringType else urlType
                val urlArgument = RouteArgument(resolvedUrlType)
                val urlArguments = ListFactory.singleList(NamedArgument("url", urlArgument))
                val playlistEnter = MotionLambda(12)
                val playlistExit = MotionLambda(13)
                val playlistPopEnter = MotionLambda(14)
                val playlistPopExit = MotionLambda(15)
                // Unlike the opener screen, which uses 4 and the shared opener, this route gets 0
                // with its own opener. Its four MotionLambda transitions and the final value 132
                // set it apart from the destinations above.
                val playlistContent = PlaylistScreenContent(0, openPlaylistDetails, contentPadding)
                RouteDestinations.addComposable(
                    builder,
                    "playlist_route/{url}",
                    urlArguments,
                    playlistEnter,
                    playlistExit,
                    playlistPopEnter,
                    playlistPopExit,
                    ComposableBlock(playlistContent, true, -1564624040),
                    132,
                )

                // Repeats the url steps with a fresh builder, this time for playlist_url, which
                // the configuration route template takes as a query parameter.
                val playlistUrlSpec = ArgumentBuilder(27).value as ArgumentBuilder
                playlistUrlSpec.value = stringType
                val playlistUrlType = playlistUrlSpec.value as NavArgType?
                val resolvedPlaylistUrlType = if (playlistUrlType != null) playlistUrlType else stringType
                val playlistUrlArgument = RouteArgument(resolvedPlaylistUrlType)
                val playlistUrlArguments =
                    ListFactory.singleList(NamedArgument("playlist_url", playlistUrlArgument))
                // The configuration route uses ConfigTransition for all four transitions, and
                // reuses PaddedPageContent with 0 where the padded screen passed 1.
                val configurationEnter = ConfigTransition(5)
                val configurationExit = ConfigTransition(6)
                val configurationPopEnter = ConfigTransition(7)
                val configurationPopExit = ConfigTransition(8)
                val configurationContent = PaddedPageContent(contentPadding, 0)
                RouteDestinations.addComposable(
                    builder,
                    "playlist_configuration_route?playlist_url={playlist_url}",
                    playlistUrlArguments,
                    configurationEnter,
                    configurationExit,
                    configurationPopEnter,
                    configurationPopExit,
                    ComposableBlock(configurationContent, true, 1871735728),
                    132,
                )
                // Reached only after all five addComposable calls have returned; nothing from the
                // builder is kept on this instance.
                return Unit
            }
        }
    }
}
