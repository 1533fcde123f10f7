/*
 * Dispatches a single callback to one of thirty behaviours selected by caseIndex. Each behaviour
 * reads the argument and the two captured values by casting them to the types that case expects.
 * Pointer cases reduce a packed two-axis drag offset to one float along the active axis. Database
 * cases run inserts, updates or a two-pass joined query on the passed connection. Placement cases
 * position a measured item. The remaining cases build navigation options, move a lifecycle
 * observer, measure grid lines, clear drawer state, record saved item state or draw cached layers.
 * No state is kept between calls: whatever changes lives in the captured objects, and arguments of
 * the wrong types fail at the cast.
 */
package app.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.brush.BrushKt
import app.collection.IdMap
import app.compose2.ContentDrawer
import app.compose2.ContentItem
import app.content.ContentDrawerHolder
import app.content.ContentDrawerState
import app.content.ItemState
import app.converters.TypeConverters
import app.database.LoaderEntity
import app.database.RelationEntity
import app.database.RelationEntity2
import app.database.RelationEntity3
import app.database.RelationEntity4
import app.database.RelationHolder
import app.database.RelationHolder2
import app.database.RelationHolder3
import app.database.RelationHolder4
import app.database.WorkSpec
import app.database.WorkSpecLoader
import app.database.WorkSpecLoader2
import app.database.WorkSpecRecord
import app.dbutil.DbUtil
import app.draw.DrawCacheScope
import app.events.ContentEvent
import app.geometry.PackedOffset
import app.graphics.ColorValue
import app.grid.PagerSource
import app.host.ListScope
import app.host.State
import app.input.Counter
import app.lazygrid.OffsetMapper
import app.lazygrid.PagerLayout
import app.lazygrid.SizeHolder
import app.modifier.ModifierLambda
import app.modifier.ScrollSpec
import app.modifier.ScrollSpec2
import app.modifier.ScrollSpec3
import app.modifier.ViewBinder
import app.modifier.ViewHolderResult
import app.navhost.ComposeNavigatorResult
import app.chat.ComposeNavigatorState
import app.navigation.Destination
import app.navigation.NavControllerHolder
import app.navigation.NavGraph
import app.navigation.NavHierarchy
import app.navigation.NavOptionsBuilder
import app.placement.LazyItem
import app.placement.PlacementArea
import app.saveable.PredicateHolder
import app.saveable.PredicateOwner
import app.serialization.DataSerializer
import app.sqlite.DbConnection
import app.ui.sync.Constraints
import app.ui.sync.WorkData
import app.ui.sync.WorkState
import app.unit.PackedConstraints
import app.unit.PackedIntOffset

/**
 * caseIndex is fixed at construction, and capturedFirst and capturedSecond mean something
 * different in each case, so a creator must pair them with the matching index. The suppression
 * covers the unchecked casts to Function1, Map and List.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda2(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0..28, including a negative one, falls through to the drawing branch
        // at the end.
        when (caseIndex) {
            0 -> {
                val delta = (p1 as PointerData).offset
                val node = capturedFirst as ScrollableNode
                // When reversed, both axes are negated, so an offset of (3, -5) becomes (-3, 5).
                // The 1.0f branch leaves the offset as it was.
                val scaled = if (node.isReversed()) {
                    PackedOffset.times(delta, -1.0f)
                } else {
                    PackedOffset.times(delta, 1.0f)
                }
                // the packed offset keeps x in the high 32 bits and y in the low 32 bits
                val component = Float.fromBits(
                    (if (node.orientation == Orientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32).toInt()
                )
                // For Vertical the low half (y) is taken, otherwise the high half (x). That single
                // float passes through the node's scroll logic before it reaches the captured
                // holder.
                val adjusted = node.scrollLogic.adjust(component)
                FloatHolder.accumulate(capturedSecond as FloatHolder, adjusted)
                return Unit
            }
            1 -> {
                // The Throwable, or null, is not inspected, so the entry is removed from the
                // registry however the work ended.
                p1 as Throwable?
                (capturedFirst as ChatViewModel).registry.remove(capturedSecond as PendingEntry)
                return Unit
            }
            2 -> {
                val delta = (p1 as PointerData).offset
                (capturedFirst as DragHandler).config.onDrag.invoke(PackedOffset(delta))
                return Unit
            }
            3 -> {
                val delta = (p1 as PointerData).offset
                // This follows case 0, but reverse and orientation come from the captured
                // draggable, and the chosen float is dispatched without an adjustment step.
                val draggable = capturedSecond as ScrollDraggable
                val scaled = if (draggable.reverse) {
                    PackedOffset.times(delta, -1.0f)
                } else {
                    PackedOffset.times(delta, 1.0f)
                }
                val orientation = draggable.orientation
                val component = Float.fromBits(
                    (if (orientation == Orientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32).toInt()
                )
                (capturedFirst as ScrollDelta).dispatch(component)
                return Unit
            }
            4 -> {
                val data = p1 as PointerData
                // Here the sign comes from the event itself rather than from the captured state.
                // The whole two-axis value, built differently for Horizontal and other
                // orientations, is then scaled and passed to scrollBy.
                val sign = if (data.reversed) -1.0f else 1.0f
                val orientation = (capturedSecond as ScrollState).orientation
                val delta = data.offset
                val scaled = PackedOffset.times(
                    if (orientation == Orientation.Horizontal) PackedOffset.copy(0.0f, 1, delta) else PackedOffset.copy(0.0f, 2, delta),
                    sign,
                )
                (capturedFirst as ScrollSession).scrollBy(1, scaled)
                return Unit
            }
            5 -> {
                p1 as Long
                // The Long argument is not used. The pending delta is read and zeroed before the
                // callback runs, so each accumulated amount is delivered once. For example, 12.5
                // is passed on and the field becomes 0.0, and anything the callback adds
                // afterwards is not wiped.
                val runner = capturedFirst as ZeroAnimationRunner
                val pending = runner.pendingDelta
                runner.pendingDelta = 0.0f
                (capturedSecond as Function1<Any?, Any?>).invoke(pending)
                return Unit
            }
            6 -> {
                val text = p1 as String
                (capturedFirst as Counter).setValue(0)
                (capturedSecond as Function1<Any?, Any?>).invoke(text)
                return Unit
            }
            // Cases 7 to 10, 14 and 15 share one shape. The captured holder's insert adapter
            // writes the captured entity through the connection passed in at call time.
            7 -> {
                (capturedFirst as RelationHolder).insertAdapter.insert(p1 as DbConnection, capturedSecond as RelationEntity)
                return Unit
            }
            8 -> {
                (capturedFirst as RelationHolder2).insertAdapter.insert(p1 as DbConnection, capturedSecond as RelationEntity2)
                return Unit
            }
            9 -> {
                (capturedFirst as RelationHolder3).insertAdapter.insert(p1 as DbConnection, capturedSecond as RelationEntity3)
                return Unit
            }
            10 -> {
                (capturedFirst as RelationHolder4).insertAdapter.insert(p1 as DbConnection, capturedSecond as RelationEntity4)
                return Unit
            }
            11 -> {
                val name = capturedFirst as String
                val dao = capturedSecond as WorkSpecLoader
                val connection = p1 as DbConnection
                // The SELECT column order fixes every index read below: 0 is id, 1 is state, 2 is
                // output, and so on up to 22 for stop_reason.
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.bindText(1, name)
                    // The first pass only gathers ids as keys. The containsKey checks keep an id
                    // that appears on two rows from replacing its list.
                    val primaryById = IdMap<String, ArrayList<Any?>>(0)
                    val secondaryById = IdMap<String, ArrayList<Any?>>(0)
                    while (statement.step()) {
                        val primaryKey = statement.getText(0)
                        if (!primaryById.containsKey(primaryKey)) {
                            primaryById.put(primaryKey, ArrayList())
                        }
                        val secondaryKey = statement.getText(0)
                        if (!secondaryById.containsKey(secondaryKey)) {
                            secondaryById.put(secondaryKey, ArrayList())
                        }
                    }
                    // This rewinds the statement so that the second loop reads the same rows again
                    // after the related data has been loaded.
                    statement.reset()
                    // Both loaders fill the lists held in the maps before any record is built, so
                    // each record gets its related values.
                    dao.loadPrimaryRelation(connection, primaryById)
                    dao.loadSecondaryRelation(connection, secondaryById)
                    val list = ArrayList<WorkSpecRecord>()
                    while (statement.step()) {
                        val id = statement.getText(0)
                        val state = TypeConverters.intToState(statement.getLong(1).toInt())
                        val outputBytes = statement.getBlob(2)
                        val output = DataSerializer.fromBytes(outputBytes)
                        val runAttemptCount = statement.getLong(3).toInt()
                        val generation = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = TypeConverters.intToBackoffPolicy(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val networkType = TypeConverters.intToNetworkType(statement.getLong(5).toInt())
                        val networkRequest = TypeConverters.bytesToNetworkRequest(statement.getBlob(6))
                        // The flags are stored as integers, and any nonzero value counts as true.
                        // For example, requires_charging 1 becomes true and 0 becomes false.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(11)
                        val triggerMaxContentDelay = statement.getLong(12)
                        val contentUriTriggers = TypeConverters.bytesToContentUriTriggers(statement.getBlob(13))
                        val constraints = Constraints(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers,
                        )
                        // Every id read here was added as a key in the first pass, so both lookups
                        // find a list, possibly an empty one. A query matching no rows returns an
                        // empty list.
                        val primary = primaryById.getValue(statement.getText(0))
                        val secondary = secondaryById.getValue(statement.getText(0))
                        list.add(
                            WorkSpecRecord(
                                id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                                generation, nextScheduleTimeOverride, stopReason, primary, secondary,
                            )
                        )
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val state = capturedFirst as WorkState
                val id = capturedSecond as String
                val connection = p1 as DbConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The state is stored as the integer code from TypeConverters, not as the enum
                    // itself.
                    statement.bindLong(1, TypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // The count is read right after the step and before close. The caller receives
                    // this value, whereas case 13 returns Unit.
                    return DbUtil.changedRowCount(connection)
                } finally {
                    statement.close()
                }
            }
            13 -> {
                val output = capturedFirst as WorkData
                val id = capturedSecond as String
                val connection = p1 as DbConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The output is serialized to bytes so it can be bound as a blob into the
                    // output column.
                    statement.bindBlob(1, DataSerializer.toBytes(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            14 -> {
                (capturedFirst as WorkSpecLoader).insertAdapter.insert(p1 as DbConnection, capturedSecond as WorkSpec)
                return Unit
            }
            15 -> {
                (capturedFirst as WorkSpecLoader2).insertAdapter.insert(p1 as DbConnection, capturedSecond as LoaderEntity)
                return Unit
            }
            16 -> {
                val scope = p1 as PlacementArea
                val spec = capturedFirst as ScrollSpec
                val rtlAware = spec.rtlAware
                val item = capturedSecond as LazyItem
                // rtlAware picks placeRelative, and otherwise place is used. In both branches x
                // and y are converted with the scope's roundToPx.
                if (rtlAware) {
                    PlacementArea.placeRelative(scope, item, scope.roundToPx(spec.x), scope.roundToPx(spec.y))
                } else {
                    scope.place(item, scope.roundToPx(spec.x), scope.roundToPx(spec.y), 0.0f)
                }
                return Unit
            }
            17 -> {
                val scope = p1 as PlacementArea
                val spec = capturedFirst as ScrollSpec2
                // The offset is computed at placement time by calling the spec's lambda with the
                // scope. The high 32 bits give x and the low 32 bits give y, so
                // 0x0000000A_00000014 places the item at (10, 20).
                val itemOffset = (spec.offset.invoke(scope) as PackedIntOffset).packed
                val rtlAware = spec.rtlAware
                val item = capturedSecond as LazyItem
                if (rtlAware) {
                    PlacementArea.placeRelativeWithLayer(scope, item, (itemOffset shr 32).toInt(), (itemOffset and 0xFFFFFFFFL).toInt())
                } else {
                    PlacementArea.placeWithLayer(scope, item, (itemOffset shr 32).toInt(), (itemOffset and 0xFFFFFFFFL).toInt(), null, 12)
                }
                return Unit
            }
            18 -> {
                val scope = p1 as PlacementArea
                val spec = capturedFirst as ScrollSpec3
                val rtlAware = spec.rtlAware
                val item = capturedSecond as LazyItem
                if (rtlAware) {
                    PlacementArea.placeRelative(scope, item, scope.roundToPx(spec.x), scope.roundToPx(spec.y))
                } else {
                    scope.place(item, scope.roundToPx(spec.x), scope.roundToPx(spec.y), 0.0f)
                }
                return Unit
            }
            19 -> {
                p1 as ListScope
                val binder = capturedFirst as ViewBinder
                val view = capturedSecond as View
                // The view is attached to the binder before both are wrapped in the result.
                binder.attach(view)
                return ViewHolderResult(0, binder, view)
            }
            20 -> {
                val start = p1 as Int
                // This takes at most two characters from start, with the end clamped to the string
                // length. For "abc", start 0 gives "ab" and start 2 gives "c".
                val s = (capturedFirst as String).subSequence(start, if (start + 2 >= 0) if (start + 2 <= capturedFirst.length) start + 2 else capturedFirst.length else capturedFirst.length)
                return (capturedSecond as ModifierLambda).invoke(s)
            }
            21 -> {
                val `$this$navOptions` = p1 as NavOptionsBuilder
                val animation = `$this$navOptions`.animation
                // Enter and exit are zeroed for every destination. Only a NavGraph goes on to set
                // pop-up options.
                animation.enter = 0
                animation.exit = 0

                val destination = capturedFirst as Destination
                if (destination is NavGraph) {
                    val holder = capturedSecond as NavControllerHolder
                    // The current destination is read again on each step. If any node in the
                    // graph's hierarchy is the current destination's parent, the case returns
                    // early and the pop-up fields stay unset.
                    for (n in NavHierarchy.of(destination)) {
                        val current = holder.state.currentDestination()
                        if (n == current?.parent) {
                            return Unit
                        }
                    }
                    // The sequence starts at the holder's graph and follows ModifierLambda(14)
                    // until it yields null. The id of its last element becomes popUpToId.
                    `$this$navOptions`.popUpToId = generateSequence(
                        holder.state.graph() as Destination?,
                        ModifierLambda(14) as (Destination) -> Destination?,
                    ).last().key.id
                    // inclusive = false
                    `$this$navOptions`.inclusive = false
                    // saveState = true
                    `$this$navOptions`.saveState = true
                }
                return Unit
            }
            22 -> {
                p1 as ListScope
                // The ListScope argument is not used. The result only wraps the two captured
                // states.
                return ViewHolderResult(2, capturedFirst as State<*>, capturedSecond as ComposeNavigatorState)
            }
            23 -> {
                p1 as ListScope
                val holder = capturedFirst as NavControllerHolder
                val owner = capturedSecond as LifecycleOwner
                val state = holder.state
                // The observer is moved only when the owner changes. It is removed from the
                // previous owner first, which is skipped when that owner is null, so it is never
                // registered with two owners at once.
                if (owner != state.lifecycleOwner) {
                    val previousOwner = state.lifecycleOwner
                    val observer = state.lifecycleObserver
                    previousOwner?.lifecycle?.removeObserver(observer)
                    state.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                return ComposeNavigatorResult()
            }
            24 -> {
                val lineIndex = p1 as Int
                val line = (capturedFirst as PagerSource).lineAt(lineIndex)
                val spans = line.spans as List<*>
                // Each item on the line is paired with constraints covering its span range. For
                // spans [1, 2, 1] starting at item 5, the output is (5, start 0, width 1), (6,
                // start 1, width 2) and (7, start 3, width 1). A line with no spans gives an empty
                // list.
                val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
                val size = spans.size
                var itemIndex = line.firstItemIndex
                var startSpan = 0
                var index = 0
                while (index < size) {
                    // Only the low 32 bits of the packed span are kept as the span width.
                    val span = (spans[index] as SizeHolder).packedSpan.toInt()
                    val constraints = (capturedSecond as OffsetMapper).childConstraints(startSpan, span)
                    result.add(Pair(itemIndex, PackedConstraints(constraints)))
                    itemIndex++
                    startSpan += span
                    index++
                }
                return result
            }
            25 -> {
                val lineIndex = p1 as Int
                val mapper = capturedFirst as OffsetMapper
                val pager = mapper.source as PagerSource
                val pageCount = pager.count
                val span = pager.spanAt(lineIndex)
                // The constraints start at span 0 and cover the line's full span. The line is then
                // measured with the layout's own line config.
                val constraints = mapper.childConstraints(0, span)
                val layout = capturedSecond as PagerLayout
                return layout.measureLine(lineIndex, 0, span, constraints, layout.lineConfig)
            }
            26 -> {
                p1 as ContentEvent
                val drawerState = capturedFirst as ContentDrawerState
                // The pending value is released and then nulled, so a later event does not release
                // it a second time.
                drawerState.pending?.release()
                drawerState.pending = null
                val holder = capturedSecond as ContentDrawerHolder
                // The completion is completed and then cleared, so it completes at most once.
                holder.completion?.complete(Unit)
                holder.completion = null
                return Unit
            }
            27 -> {
                p1 as ListScope
                val `$this$modifyState` = capturedFirst as ItemState
                // The captured value is added to the state's registered collection before the
                // result is built around the same pair.
                `$this$modifyState`.registered.add(capturedSecond)
                return ViewHolderResult(4, `$this$modifyState`, capturedSecond)
            }
            28 -> {
                val state = p1 as Map<String, Any?>
                // A new ItemState is built from the restored map plus the two captured predicate
                // objects.
                return ItemState(capturedFirst as PredicateHolder, state, capturedSecond as PredicateOwner)
            }
            else -> {
                val `$this$drawWithCache` = p1 as DrawCacheScope
                val layers = capturedFirst as List<ContentItem>
                // Each layer is paired with a brush created from the colour, read from the
                // captured State and tinted for that layer, and a size derived from the draw
                // context. The ContentDrawer receives these pairs in layer order.
                return `$this$drawWithCache`.drawWith(
                    ContentDrawer(0, layers.map { i ->
                        Pair(
                            i,
                            BrushKt.createBrush(
                                BrushKt.tint(((capturedSecond as State<*>).value as ColorValue).packed, i),
                                i,
                                BrushKt.sizeFor(`$this$drawWithCache`.drawContext.size(), i),
                            ),
                        )
                    })
                )
            }
        }
    }
}
