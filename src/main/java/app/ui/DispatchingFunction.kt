/*
 * Packs many unrelated callbacks into one function object: `invoke` picks a branch by the integer
 * `kind` and casts both `target` and the argument to the types that branch expects. The branches
 * cover several jobs: drag-to-scroll for lists, pagers and grids; reading work records from
 * SQLite; restoring navigation state from a Bundle; small predicates, lookups and setters; and
 * registering HTTP routes. Some branches build further instances of this class, so the kind codes
 * depend on each other. Kind 5 builds one with kind 26 to bind query arguments, and kind 27 builds
 * kinds 28 and 29 for nested routes.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.work.impl.WorkDatabase
import io.ktor.server.routing.Route
import io.ktor.server.routing.Routing
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import java.io.IOException

/**
 * Single function object whose behaviour is chosen by [kind]; [target] holds the state captured for that branch.
 */
class DispatchingFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Takes the kind first and ignores `extra`, so callers that pass three values get the same
     * object as the primary constructor with target and kind swapped into place.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * Every branch casts `param` and `target` with `as`, so a kind paired with the wrong object
     * type fails with ClassCastException at the cast, not earlier. Any kind not listed below,
     * including 29, falls through to the remote-control route branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val event = param as pointer.FocusChangeEvent
                // Keeps only the upper 32 bits of the packed position change; the next lines
                // reinterpret them as a Float bit pattern, not as an integer count.
                val delta = pointer.StreamUtils.positionChange(event, false) shr 32
                val wrapper = (target as gesture.Quadruple)
                val anime = wrapper.payload as app.host.FloatState
                val current = anime.floatValue()
                // The change is divided by `index`, doubled and clamped to [-1, 1]. Example:
                // current 0.5, change 40, index 100 gives 0.5 + 0.4 * 2 = 1.3, which is stored as
                // 1.0.
                val gain = Float.fromBits(delta.toInt()) / wrapper.index
                val newVal = app.support.Coerce.clamp(current + gain * 2, -1.0f, 1.0f)
                anime.setFloatValue(newVal)
                event.consume()
                return kotlin.Unit
            }
            1 -> {
                val delta = param as geometry.LongValue
                val obj = target as app.OffsetProvider
                // Passes the packed Long straight through together with the provider's own anchor
                // and container, then wraps the Long result back into a LongValue.
                val res = obj.computeOffset(obj.anchor, delta.packedValue, obj.container)
                return geometry.LongValue(res)
            }
            2 -> {
                val item = param
                val owner = target as saveable.PredicateOwner
                // With no predicate set, every item is accepted.
                val holder = owner.predicate ?: return true
                return holder.test(item)
            }
            3 -> {
                val scope = param
                val wrapper = target as snapshots.ExclusiveCache
                // All work on the shared cache happens under its lock, because the current map and
                // its per-scope read sets are shared state. The `!!` casts require that a current
                // map and scope are already set before this branch runs.
                synchronized(wrapper.lock) {
                    val buffer = wrapper.currentMap!!
                    val instance = buffer.scope!!
                    val extra = buffer.token
                    var list = buffer.reads
                    // Creates the read set lazily and registers that same instance under the scope
                    // in `readsByScope`. Later reads for this scope then add to the set the map
                    // already tracks.
                    if (list == null) {
                        list = collection.ArraySetMap()
                        buffer.reads = list
                        buffer.readsByScope.set(instance, list)
                    }
                    buffer.recordRead(scope, extra, instance, list)
                }
                return kotlin.Unit
            }
            4 -> {
                val connection = param as sqlite.DbConnection
                val helper = target as app.database.RelationMapLoader
                // Column positions used below follow this select list: 0 is id, 1 state, 2 output,
                // and so on up to 22 stop_reason. Changing the list means renumbering every
                // getter.
                val stmt = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    // Binds the literal tag to the query's only placeholder, so only work specs
                    // tagged that way are returned.
                    stmt.bindText(1, "subscription")
                    val tagMap = collection.IndexedMap(0)
                    val progressMap = collection.IndexedMap(0)
                    // First pass over the rows: each distinct id gets an empty list in both maps.
                    // `containsKey` skips ids that repeat.
                    while (stmt.step()) {
                        val idx = stmt.getText(0)
                        if (!tagMap.containsKey(idx)) {
                            tagMap.put(idx, ArrayList<Any?>())
                        }
                        val idx2 = stmt.getText(0)
                        if (!progressMap.containsKey(idx2)) {
                            progressMap.put(idx2, ArrayList<Any?>())
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows again. Without
                    // the reset, `step` would return false at once and the result would be empty.
                    stmt.reset()
                    // Both loaders receive maps whose keys are exactly the ids from the first
                    // pass; they run before any record is built, so the lists are in place when
                    // the records read them.
                    helper.loadTags(connection, tagMap)
                    helper.loadProgress(connection, progressMap)
                    val result = ArrayList<app.database.WorkSpecRecord>()
                    while (stmt.step()) {
                        val idx = stmt.getText(0)
                        // State, backoff policy and network type are stored as integers and
                        // converted back to their enum-like values here.
                        val s = converters.ConverterUtils.intToState(stmt.getLong(1).toInt())
                        val input = stmt.getBlob(2)
                        val whatToReturnLater = work.WorkData.EMPTY
                        val data = util.DataSerializer.fromByteArray(input)
                        val att = stmt.getLong(3).toInt()
                        val gen = stmt.getLong(4).toInt()
                        val cd = stmt.getLong(14)
                        val md = stmt.getLong(15)
                        val fd = stmt.getLong(16)
                        val bp = converters.ConverterUtils.intToBackoffPolicy(stmt.getLong(17).toInt())
                        val bd = stmt.getLong(18)
                        val lq = stmt.getLong(19)
                        val po = stmt.getLong(20).toInt()
                        val nt = stmt.getLong(21)
                        val rs = stmt.getLong(22).toInt()
                        val netType = converters.ConverterUtils.intToNetworkType(stmt.getLong(5).toInt())
                        val netReq = converters.ConverterUtils.toNetworkRequest(stmt.getBlob(6))
                        // Flag columns are integers, and any non-zero value counts as true.
                        val charg = stmt.getLong(7).toInt() != 0
                        val devIdle = stmt.getLong(8).toInt() != 0
                        val batNotLow = stmt.getLong(9).toInt() != 0
                        val storNotLow = stmt.getLong(10).toInt() != 0
                        val triggerDelay = stmt.getLong(11)
                        val triggerMax = stmt.getLong(12)
                        val uris = converters.ConverterUtils.byteArrayToSetOfTriggers(stmt.getBlob(13))
                        val cons = work.Constraints(netReq, netType, charg, devIdle, batNotLow, storNotLow, triggerDelay, triggerMax, uris)
                        // `getValue` throws if the id is absent, and each id read in this pass was
                        // put into the map during the first pass.
                        val tags = tagMap.getValue(stmt.getText(0)) as List<*>
                        val progress = progressMap.getValue(stmt.getText(0)) as List<*>
                        // The constructor takes its values in a different order from the columns,
                        // so the argument list must be checked against the constructor, not
                        // against the select list.
                        val rec = app.database.WorkSpecRecord(idx, s, data, cd, md, fd, cons, att, bp, bd, lq, po, gen, nt, rs, tags, progress)
                        result.add(rec)
                    }
                    return result
                } finally {
                    // The statement is closed on every exit, including when a conversion throws
                    // inside the loop.
                    stmt.close()
                }
            }
            5 -> {
                val repo = param as WorkDatabase
                val streamers = app.database.WorkSpec.workInfoMapper
                val dao = repo.rawWorkInfoDao()
                // The query spec is turned into a raw query and copied into a factory. The factory
                // is later cast to `room.SparseArrayBuilder` by kind 26, so it must be of that
                // type.
                val rawQuery = workutils.WorkRequestFactory.toRawQuery(target as request.WorkQuerySpec)
                val pool = room.SparseArrayBuilder.queryPool
                val factory = queries.QueryFactory.copyFrom(rawQuery)
                val sql = factory.getSql()
                // The statement binder is this same class with kind 26, which replays the
                // factory's recorded arguments onto the prepared statement.
                val whereClause = room.QueryProvider(sql, DispatchingFunction(factory, 26))
                val query = app.database.SubscriptionQuery(sql, whereClause, dao, 1)
                val cursor = database.RepositoryQueries.performBlocking(dao.database, true, false, query)
                // The blocking query result is treated as a List and handed to the shared mapper,
                // which builds the returned value.
                val res = streamers.apply(cursor as List<*>)
                return res
            }
            6 -> {
                val mediaIndex = param as Int
                val holder = target as lookup.RouteGenerator
                val tbl = holder.itemAt(mediaIndex)
                return tbl
            }
            7 -> {
                val newEntry = param as navigation.BackStackEntry
                // An entry with no destination yields null rather than an entry.
                val dirty = newEntry.destination ?: return null
                newEntry.impl.arguments()
                val lookup = target as navigation.DestinationResolver
                // If the resolver finds nothing, the result is null. If it returns the same
                // destination, the original entry is reused. Otherwise a new entry is made for the
                // resolved destination with its default arguments added.
                val leaf = lookup.resolve(dirty) ?: return null
                if (leaf == dirty) {
                    return newEntry
                }
                return lookup.state().createBackStackEntry(leaf, leaf.addInDefaultArgs(newEntry.impl.arguments()))
            }
            8 -> {
                val index = param as Int
                val region = target as lazylist.IntervalContent
                val unit = region.resolve(index, region.source)
                return unit
            }
            9 -> {
                // The incoming delta is negated here and the consumed amount is negated again on
                // return, so the caller gets back the consumed part in its own sign convention.
                val rawDelta = -(param as Float)
                val wrapper = target as lazylist.DragScrollState
                var handled = 0f
                // Scrolling toward an edge that cannot move further consumes nothing and returns
                // -0f.
                if ((rawDelta < 0) && !wrapper.canScrollBackward()) return -handled
                if ((rawDelta > 0) && !wrapper.canScrollForward()) return -handled
                // Sub-pixel remainder is expected to be cleared between drags; a leftover above
                // 0.5 is reported but the drag still proceeds.
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    checks.Logger2.fail("entered drag with non-zero pending scroll")
                }
                wrapper.scrollInProgress = true
                // Deltas accumulate in `pendingScroll` until they exceed half a pixel. Example:
                // 0.2 pending plus 0.4 gives 0.6, which triggers a move of round(0.6) = 1.
                wrapper.pendingScroll = wrapper.pendingScroll + rawDelta
                if (kotlin.math.abs(wrapper.pendingScroll) > 0.5f) {
                    val total = wrapper.pendingScroll
                    val move = Math.round(total)
                    val info = (wrapper.layoutInfoState.value as lazylist.ListLayoutSnapshot)
                    // The current layout is shifted in place by whole pixels. If an approach
                    // layout exists, it must shift too; when it cannot, `resolved` is dropped so
                    // both layouts stay in step through a full remeasure.
                    var resolved = info.shiftedBy(move, !wrapper.isLookingAhead)
                    if ((resolved != null)) {
                        if (wrapper.approachLayoutInfo != null) {
                            val cand = wrapper.approachLayoutInfo!!.shiftedBy(move, true)
                            if (cand != null) {
                                wrapper.approachLayoutInfo = cand
                            } else {
                                resolved = null
                            }
                        }
                    }
                    if ((resolved != null)) {
                        wrapper.applyMeasureResult(resolved, wrapper.isLookingAhead, true)
                        layout.ScopeInvalidator.invalidate(wrapper.placementScopeInvalidator)
                        // Reports the amount actually scrolled as the accumulated total minus
                        // whatever is still pending after the layout was applied.
                        wrapper.onScrolled(total - wrapper.pendingScroll, resolved)
                    } else {
                        wrapper.remeasurement?.forceRemeasure()
                        wrapper.onScrolled(total - wrapper.pendingScroll, wrapper.currentLayoutInfo())
                    }
                }
                // If more than half a pixel is still pending, that part was not consumed. Example:
                // rawDelta 10 with 4 left pending returns -6 and clears the pending amount.
                // Otherwise the whole delta counts as consumed.
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    handled = rawDelta - wrapper.pendingScroll
                    wrapper.pendingScroll = 0.0f
                } else {
                    handled = rawDelta
                }
                val returnValue = -handled
                return returnValue
            }
            10 -> {
                // Restores the navigation state saved in the bundle
                val params = param as Bundle?
                val context = target as Context
                // A controller is always created. A null bundle returns it with nothing restored.
                val navDep = navhost.NavControllerFactory.create(context)
                if (params != null) {
                    // The class loader is set before any nested value is read, so parcelled
                    // entries can be unpacked with the app's classes.
                    params.setClassLoader(navDep.context.classLoader)
                }
                val stateManager = navDep.impl
                if (params == null) {
                    return navDep
                }
                stateManager.navigatorStateToRestore = if (params.containsKey("android-support-nav:controller:navigatorState")) bundles.BundleReader.requireBundle("android-support-nav:controller:navigatorState", params) else null
                stateManager.backStackToRestore = if (params.containsKey("android-support-nav:controller:backStack")) {
                    val entries = bundles.BundleReader.requireBundleList("android-support-nav:controller:backStack", params)
                    entries.toTypedArray()
                } else null
                // The pending back stack states are cleared first so restored entries do not mix
                // with earlier ones.
                val pendingStack = stateManager.backStackStates
                pendingStack.clear()
                // Destination ids and back stack ids are paired by index, and both keys must be
                // present. `names` needs at least as many elements as `ids`, or `names[i]` throws.
                if (params.containsKey("android-support-nav:controller:backStackDestIds") && params.containsKey("android-support-nav:controller:backStackIds")) {
                    val ids = params.getIntArray("android-support-nav:controller:backStackDestIds")
                    if (ids == null) {
                        // If `throwMissingKey` returns normally, the NullPointerException still
                        // stops the restore here.
                        converters.ConverterUtils.throwMissingKey("android-support-nav:controller:backStackDestIds")
                        throw NullPointerException()
                    }
                    val names = params.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (names == null) {
                        converters.ConverterUtils.throwMissingKey("android-support-nav:controller:backStackIds")
                        throw NullPointerException()
                    }
                    for (i in ids.indices) {
                        val id = ids[i]
                        val name = names[i]
                        // Null or empty names are stored as null for that destination id.
                        stateManager.backStackMap[id] = if (name != null && name != "") name else null
                    }
                }
                if (params.containsKey("android-support-nav:controller:backStackStates")) {
                    val stateKeys = params.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateKeys == null) {
                        converters.ConverterUtils.throwMissingKey("android-support-nav:controller:backStackStates")
                        throw NullPointerException()
                    }
                    for (k in stateKeys) {
                        // Each saved state key names its own sub-entry. Keys without a matching
                        // sub-entry are skipped, and each found list becomes a deque of records in
                        // saved order.
                        val bundleKey = "android-support-nav:controller:backStackStates:$k"
                        if (params.containsKey(bundleKey)) {
                            val parcelables = bundles.BundleReader.requireBundleList("android-support-nav:controller:backStackStates:$k", params)
                            val deque = ArrayDeque<navigation.BackStackRecord>(parcelables.size)
                            for (p in parcelables) {
                                val rec = navigation.BackStackRecord((p as Bundle))
                                deque.addLast(rec)
                            }
                            pendingStack[k] = deque
                        }
                    }
                }
                // The flag is read twice with opposite defaults to tell an absent key apart from a
                // stored false. Absent reads false, then true, and gives null, which becomes
                // false. A stored false gives false, and a stored true gives true.
                val handledFlag = params.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                val deepLink: Boolean? = if (!handledFlag && params.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                    null
                } else {
                    handledFlag
                }
                navDep.deepLinkHandled = deepLink ?: false
                return navDep
            }
            11 -> {
                val value = param as geometry.LongValue
                val dest = target as app.transition.OverlayState
                // Only the overlay state is used to decide what to refresh.
                overlay.OverlayActions.refresh(dest)
                return kotlin.Unit
            }
            12 -> {
                val idx = param as Int
                val routes = target as tabs.RouteCallback
                val tab = routes.tabAt(idx)
                return tab
            }
            13 -> {
                val rawDelta = -(param as Float)
                val wrapper = target as pager.PagerDragState
                var handled = 0f
                // Same drag algorithm as kind 9, applied to pager state and rounding through
                // `ConverterUtils.roundToInt`.
                if ((rawDelta < 0) && !wrapper.canScrollBackward()) return -handled
                if ((rawDelta > 0) && !wrapper.canScrollForward()) return -handled
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    checks.Logger2.fail("entered drag with non-zero pending scroll")
                }
                wrapper.pendingScroll = wrapper.pendingScroll + rawDelta
                if (kotlin.math.abs(wrapper.pendingScroll) > 0.5f) {
                    val total = wrapper.pendingScroll
                    val move = converters.ConverterUtils.roundToInt(total)
                    val info = (wrapper.layoutInfoState.value as pager.PagerPageInfo)
                    // As in kind 9, an approach layout that cannot take the same shift forces the
                    // remeasure path.
                    var resolved = info.shiftedBy(move, !wrapper.isLookingAhead)
                    if ((resolved != null)) {
                        if (wrapper.approachLayoutInfo != null) {
                            val cand = wrapper.approachLayoutInfo!!.shiftedBy(move, true)
                            if (cand != null) {
                                wrapper.approachLayoutInfo = cand
                            } else {
                                resolved = null
                            }
                        }
                    }
                    if ((resolved != null)) {
                        wrapper.applyMeasureResult(resolved, wrapper.isLookingAhead, true)
                        layout.ScopeInvalidator.invalidate(wrapper.placementScopeInvalidator)
                        wrapper.onScrolled(total - wrapper.pendingScroll, resolved)
                    } else {
                        wrapper.remeasurement?.forceRemeasure()
                        wrapper.onScrolled(total - wrapper.pendingScroll, wrapper.currentLayoutInfo())
                    }
                }
                // The leftover above half a pixel is treated as unconsumed and cleared, as in kind
                // 9.
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    handled = rawDelta - wrapper.pendingScroll
                    wrapper.pendingScroll = 0.0f
                } else {
                    handled = rawDelta
                }
                val returnValue = -handled
                return returnValue
            }
            14 -> {
                val scope = param as app.host.ListScope
                val state = registry.ComposeStateHolder.state
                val current = state.value
                val list = current as List<*>
                val item = target as registry.StateItemHolder
                val merged = list + item
                state.value = merged
                // `list + item` builds a new list that includes the holder and writes it back to
                // the shared state. The returned callback is built with the same holder.
                return effects.DisposeCallback(item, 2)
            }
            15 -> {
                val scope = param as app.host.ListScope
                val item = target as layout.ScrollableHandle
                return effects.DisposeCallback(item, 3)
            }
            16 -> {
                val scope = param as app.host.ListScope
                val item = target as layout.GestureHandle
                return effects.DisposeCallback(item, 5)
            }
            17 -> {
                val item = param
                val opt = target as saveable.PredicateHolder?
                if (opt == null) return true
                return opt.test(item)
            }
            18 -> {
                val rawDelta = -(param as Float)
                val wrapper = target as grid.GridDragState
                var handled = 0f
                // Same drag algorithm as kind 9, applied to grid state.
                if ((rawDelta < 0) && !wrapper.canScrollBackward()) return -handled
                if ((rawDelta > 0) && !wrapper.canScrollForward()) return -handled
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    checks.Logger2.fail("entered drag with non-zero pending scroll")
                }
                wrapper.pendingScroll = wrapper.pendingScroll + rawDelta
                if (kotlin.math.abs(wrapper.pendingScroll) > 0.5f) {
                    val total = wrapper.pendingScroll
                    val move = converters.ConverterUtils.roundToInt(total)
                    val info = (wrapper.layoutInfoState.value as grid.GridPageInfo)
                    var resolved = info.shiftedBy(move, !wrapper.isLookingAhead)
                    if ((resolved != null)) {
                        if (wrapper.approachLayoutInfo != null) {
                            val cand = wrapper.approachLayoutInfo!!.shiftedBy(move, true)
                            if (cand != null) {
                                wrapper.approachLayoutInfo = cand
                            } else {
                                resolved = null
                            }
                        }
                    }
                    if ((resolved != null)) {
                        wrapper.applyMeasureResult(resolved, wrapper.isLookingAhead, true)
                        layout.ScopeInvalidator.invalidate(wrapper.placementScopeInvalidator)
                        wrapper.onScrolled(total - wrapper.pendingScroll, resolved)
                    } else {
                        wrapper.remeasurement?.forceRemeasure()
                        // The fallback reports the layout read straight from `layoutInfoState`
                        // after the forced remeasure request.
                        wrapper.onScrolled(total - wrapper.pendingScroll, wrapper.layoutInfoState.value as grid.GridPageInfo)
                    }
                }
                if (!(kotlin.math.abs(wrapper.pendingScroll) <= 0.5f)) {
                    handled = rawDelta - wrapper.pendingScroll
                    wrapper.pendingScroll = 0.0f
                } else {
                    handled = rawDelta
                }
                val returnValue = -handled
                return returnValue
            }
            19 -> {
                val value = param as Float
                val wrapper = target as paging.PagerSnapper
                // A zero page size gives a page offset of 0 and avoids dividing by zero. Example:
                // value 240 with page size 100 gives 2.4, which rounds to 2; added to current page
                // 5 this gives 7 before `coercePage` bounds it.
                val pageOf = if (wrapper.state.pageSizeWithSpacing() != 0) value / wrapper.state.pageSizeWithSpacing() else 0f
                val pageFloat = converters.ConverterUtils.roundToInt(pageOf)
                val move = pageFloat + wrapper.state.scrollPosition.currentPage.intValue()
                val page = wrapper.state.coercePage(move)
                wrapper.state.targetPage.setIntValue(page)
                return kotlin.Unit
            }
            20 -> {
                val err = param as IOException
                val dl = target as download.DownloadTask
                // The failure is only recorded on the task and is not rethrown, so the exception
                // ends here.
                dl.ioFailed = true
                return kotlin.Unit
            }
            21 -> {
                val list = param as List<*>
                val pair = target as app.playlist.PlaylistCheck
                val flag = pair.action
                val url = pair.epgUrl
                // When `action` is true the URL is appended. Example: [a, b] becomes [a, b, url];
                // when false it becomes [url, a, b].
                if ((flag)) {
                    return list + url
                }
                return listOf(url) + list
            }
            22 -> {
                val ctx = param as semantics.NavigationHandle
                val holder = target as selection.CursorProvider
                val destination = selection.NavigationEvent.selectionHandleKey
                // Publishes a cursor-type selection handle at the holder's current position with a
                // middle anchor under the shared handle key.
                val info = selection.CursorEvent(textfield.CursorType.Cursor, holder.position(), selection.HandleAnchor.Middle, true)
                ctx.set(destination, info)
                return kotlin.Unit
            }
            23 -> {
                val delta = param as Float
                val state = target as textfield.SliderState
                // The change is trimmed so the offset stays within [0, maximum], and the applied
                // amount is returned. Example: offset 80, maximum 100, delta 30 applies 20. A
                // delta of -100 applies -80.
                val newPos = state.offset.floatValue() + delta
                val clamped = if (newPos > state.maximum.floatValue()) {
                    state.maximum.floatValue() - state.offset.floatValue()
                } else if (newPos < 0) {
                    -state.offset.floatValue()
                } else delta
                state.offset.setFloatValue(state.offset.floatValue() + clamped)
                return clamped
            }
            24 -> {
                val a = param as channels.ChannelEntity
                val b = target as channels.ChannelEntity
                // Two channel entities count as equal when their ids match, whatever their other
                // fields hold.
                return a.id == b.id
            }
            25 -> {
                val db = param as db.SqliteDatabase
                val wrapper = target as persistence.DatabaseHolder
                // Stores the opened database on the holder for later use.
                wrapper.database = db
                return kotlin.Unit
            }
            26 -> {
                // Binds every recorded argument according to its type code
                val stmt = param as sqlite.DbStatement
                val builder = target as room.SparseArrayBuilder
                // Argument positions are 1-based and run up to `argCount` inclusive, so each
                // binding array must hold at least `argCount + 1` slots. Type codes other than 1
                // to 5 bind nothing at that position.
                val limit = builder.argCount
                if (limit >= 1) {
                    for (i in 1..limit) {
                        val t = builder.bindingTypes[i]
                        when (t) {
                            1 -> stmt.bindNull(i)
                            2 -> stmt.bindLong(i, builder.longBindings[i])
                            3 -> stmt.bindDouble(i, builder.doubleBindings[i])
                            4 -> {
                                val s = builder.stringBindings[i]
                                if (s == null) {
                                    // A string or blob slot marked with its type code but holding
                                    // null stops the binding with IllegalArgumentException.
                                    throw IllegalArgumentException("Required value was null.")
                                }
                                stmt.bindText(i, s)
                            }
                            5 -> {
                                val arr = builder.blobBindings[i]
                                if (arr == null) {
                                    throw IllegalArgumentException("Required value was null.")
                                }
                                stmt.bindBlob(i, arr)
                            }
                        }
                    }
                }
                return kotlin.Unit
            }
            27 -> {
                val rt = param as Routing
                val config = target as server.RoutingConfig
                val hello = config.helloController
                // Registers three route groups. Playlists use kind 28 and remotes use kind 29,
                // which reaches the final else branch of this dispatch.
                rt.route("/say_hello", tv.routes.SayHelloRoutes(hello, 0) as (Route.() -> Unit))
                val playlists = config.playlistController
                rt.route("/playlists", DispatchingFunction(playlists, 28) as (Route.() -> Unit))
                val remotes = config.remoteController
                rt.route("/remotes", DispatchingFunction(remotes, 29) as (Route.() -> Unit))
                return kotlin.Unit
            }
            28 -> {
                val routes = param as Route
                // Nested under "/playlists", this handles POST requests to "/playlists/subscribe"
                // with the playlist controller.
                routes.post("subscribe", tv.routes.SubscribeHandler(target as handlers.PlaylistController, null))
                return kotlin.Unit
            }
            else -> {
                val routes = param as Route
                // The optional path parameter lets POST requests to "/remotes" and to
                // "/remotes/{direction}" both reach the remote controller's handler.
                routes.post("{direction?}", handlers.DirectionHandler(target as handlers.RemoteController, null))
                return kotlin.Unit
            }
        }
    }
}
