/*
 * Bundles many small callbacks into one class. The integer kind picks a branch in invoke, and
 * receiver and captured hold that branch's two captured values, cast to whatever type the branch
 * expects. Each branch also casts its one argument, so a mismatched kind, receiver, captured value
 * or argument fails with a ClassCastException only when the callback runs. Most branches return
 * UnitValue.instance. Others return a disposer, a Boolean, an empty string or the result of a
 * delegated call.
 */
package app.compose2

import actions.ActionAdapter
import android.net.nsd.NsdServiceInfo
import areas.ZoomArea
import areas.ZoomHandler
import areas.ZoomLimits
import builders.ListBuilder
import canvas.ContentLayer
import channels.ResultChannel
import composables.ComposableBlock
import controls.SeekController
import core.UnitValue
import core.ValuePair
import coroutines.ChannelOps
import discovery.ServiceResolver
import dispatch.HandlerDispatcher
import disposal.DisposeCallback
import drawscope.CanvasScope
import drawscope.FillStyle
import drawscope.StrokeStyle
import effects.ScaledContentDrawer
import flows.ChannelSends
import functions.Action
import functions.Callback1
import functions.ItemCallback
import graphics.ColorValue
import graphics.FillBrush
import graphics.GraphicsKit
import graphics.LayerScope
import graphics.PathGeometry
import graphics.ShaderFill
import graphics.SolidFill
import holders.SpacingHolder
import interaction.InteractionHolder
import intervals.IntervalEntry
import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.server.http.PushKt
import io.ktor.server.response.ResponsePushBuilder
import jobs.WaitHandle
import jobs.WaitToken
import kotlin.jvm.internal.Ref
import layout.CombinedSpacing
import layout.EffectDisposer
import layout.SpacingValues
import lists.ItemAtIndex
import lists.LazyContent
import logging.LogUtil
import mappers.IntervalMapper
import material.IndicatorNode
import material.IndicatorScale
import material.IndicatorState
import material.TrackDefaults
import matching.RegexMatch
import matching.TextMatch
import mathutil.Rounding
import metrics.ProgressMetrics
import nodes.ContentDrawScope
import pairing.PairingSession
import pairing.PairingTimeout
import permissions.PermissionManager
import permissions.PermissionRequest
import placement.Placeable
import placement.PlacementScope
import predicates.CloseCondition
import reflection.PlacementMath
import registry.CallbackRegistry
import results.ActivityCallback
import results.LifecycleCallback
import results.ResultLauncher
import rows.RowContent
import runtime.DisposableScope
import runtime.MutableValue
import runtime.StateValue
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import sheets.SheetHandle
import tasks.PendingTask
import text.LayoutResult
import text.TextRangeValue
import textfield.FieldState
import textfield.PathShape
import textfield.TextFieldController
import textfield.TextFieldSlots
import textfield.TextLayoutHelpers
import timeouts.TimeoutSignal
import units.DpValue
import units.PixelOffset
import motion.AnimatedValue

/** Dispatches on [kind]; each branch is one of the former lambda bodies. */
class DispatchLambda(
  @JvmField val kind: Int,
  @JvmField val receiver: Any?,
  @JvmField val captured: Any?,
) : Callback1<Any?, Any?> {

  /**
   * Any kind outside 0..28 falls through to the else branch, which merges spacing values; an
   * unknown kind raises no error.
   */
  override fun invoke(o: Any?): Any? =
    when (kind) {
      0 -> {
        val scope = o as ContentDrawScope
        scope.drawContent()
        val canvas = scope.canvasScope
        val size = canvas.size()
        val placement = captured as ImagePlacement
        val offset = PlacementMath.alignedOffset(size, placement)
        val scaledSize = PlacementMath.scaledSize(canvas.size(), placement)
        // The rectangle is drawn after drawContent, so it lies on top of the content at the offset
        // and size derived from the placement.
        CanvasScope.drawRect(scope, receiver as ShaderFill, offset, scaledSize, 0.0f, null, null, 0, 120)
        UnitValue.instance
      }
      1 -> {
        // The throwable is only cast, never inspected, so normal and failed completion both remove
        // the pending task from the dispatcher's handler.
        o as Throwable?
        (receiver as HandlerDispatcher).handler.removeCallbacks(captured as PendingTask)
        UnitValue.instance
      }
      2 -> {
        val scope = o as PlacementScope
        val list = captured as ArrayList<*>
        val block = ItemsLambda(1, list)
        // isPlacing is true only while the ItemsLambda places the captured list.
        scope.isPlacing = true
        block.invoke(scope)
        scope.isPlacing = false
        (receiver as MutableValue).value
        UnitValue.instance
      }
      3 -> {
        o as TimeoutSignal?
        LogUtil.log((receiver as PairingSession).logger, "pair: timeout", 0, null, 30)
        val timeout = PairingTimeout.instance
        // The PairingTimeout singleton goes into the result channel so the waiting side receives a
        // timeout value.
        ChannelSends.sendValue(captured as ResultChannel, timeout)
        UnitValue.instance
      }
      4 -> {
        val scope = o as ContentDrawScope
        scope.drawContent()
        val state = receiver as FieldState
        // Both flags are read on every draw, and the highlight is drawn over the content when
        // either one is true.
        if (state.highlighted.value as Boolean || state.selected.value as Boolean) {
          CanvasScope.drawRect(scope, captured as FillBrush, 0L, 0L, 0.0f, null, null, 0, 126)
        }
        UnitValue.instance
      }
      5 -> {
        val scope = o as PlacementScope
        val offsetProvider = (captured as TextFieldSlots).offsetProvider as Action
        val placeables = TextLayoutHelpers.collectPlaceables(receiver as List<*>, offsetProvider)
        // collectPlaceables may return null, and then nothing is placed. An entry with no offset
        // provider goes to packed offset 0, the origin.
        if (placeables != null) {
          val size = placeables.size
          for (index in 0 until size) {
            val entry = placeables[index] as ValuePair<*, *>
            val placeable = entry.first as Placeable
            val offset = entry.second as Action?
            PlacementScope.place(scope, placeable, if (offset != null) (offset.invoke() as PixelOffset).packedValue else 0L)
          }
        }
        UnitValue.instance
      }
      6 -> {
        o as DisposableScope
        val state = receiver as MutableValue
        val source = captured as InteractionHolder
        // Nothing is done at setup; the disposer built from the state and the interaction source
        // is the effect's result.
        EffectDisposer(5, state, source)
      }
      7 -> {
        val layer = o as LayerScope
        val controller = receiver as TextFieldController
        val text = controller.text
        val layoutResult = controller.layoutResult
        val value = layoutResult.value as LayoutResult?
        val layoutText = value?.input?.text
        var path: PathGeometry? = null
        // The path is built only when the stored layout was made from the controller's current
        // text. A stale or missing layout leaves path null and the layer unclipped.
        if (text == layoutText) {
          val current = layoutResult.value as LayoutResult?
          if (current != null) {
            // A null range from clampRange also leaves the layer without a clip.
            val selection = TextFieldController.clampRange(captured as TextRangeValue, current)
            if (selection != null) {
              val start = selection.start
              val end = selection.end
              val rangePath = current.pathForRange(start, end)
              val startBox = current.boxForOffset(start)
              // end is exclusive, so the last selected character sits at end - 1. For example, a
              // selection 3..7 looks up boxes for offsets 3 and 6.
              val last = end - 1
              val endBox = current.boxForOffset(last)
              val paragraphs = current.paragraphs
              // On a single line the left edge is the smaller of the two box lefts; across lines
              // it is 0. For example, lefts 40 and 12 on one line give 12, and the path then moves
              // by (-12, -top).
              val left =
                if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) Math.min(endBox.left, startBox.left) else 0.0f
              // Packs (left, top) and flips both signs to move the path back to the origin
              rangePath.translate(
                ((left.toRawBits().toLong() shl 32) or (0xffffffffL and startBox.top.toRawBits().toLong()))
                  xor 0x8000000080000000UL.toLong(),
              )
              path = rangePath
            }
          }
        }
        if (path != null) {
          val shape = PathShape(path)
          // The shape and clip are set together, so the layer is cut to the selection path.
          layer.shape = shape
          layer.clip = true
        }
        UnitValue.instance
      }
      8 -> {
        val scope = o as PlacementScope
        // Fixed entries carry a ready PixelOffset and are placed first. Either list may be null,
        // and a null list is skipped.
        val fixed = receiver as ArrayList<*>?
        if (fixed != null) {
          val size = fixed.size
          for (index in 0 until size) {
            val entry = fixed[index] as ValuePair<*, *>
            PlacementScope.place(scope, entry.first as Placeable, (entry.second as PixelOffset).packedValue)
          }
        }
        // Dynamic entries hold an optional provider that is invoked at placement time. A missing
        // provider places the item at offset 0.
        val dynamic = captured as ArrayList<*>?
        if (dynamic != null) {
          val size = dynamic.size
          for (index in 0 until size) {
            val entry = dynamic[index] as ValuePair<*, *>
            val placeable = entry.first as Placeable
            val offset = entry.second as Action?
            PlacementScope.place(scope, placeable, if (offset != null) (offset.invoke() as PixelOffset).packedValue else 0L)
          }
        }
        UnitValue.instance
      }
      9 -> {
        // The throwable and the token are only type-checked. Any completion releases the wait
        // handle with null.
        o as Throwable?
        captured as WaitToken
        (receiver as WaitHandle).release(null)
        UnitValue.instance
      }
      10 -> {
        o as NsdServiceInfo?
        LogUtil.log((receiver as ServiceResolver).logger, "service resolve failed", 0, null, 30)
        // After logging, the result channel is closed with a null cause.
        ChannelOps.closeChannel(captured as ResultChannel, null)
        UnitValue.instance
      }
      11 -> {
        val scope = o as CanvasScope
        (receiver as ScaledContentDrawer).invoke(scope, captured as ContentLayer)
        UnitValue.instance
      }
      12 -> {
        val area = o as ZoomArea
        receiver as ZoomHandler
        // The result is true when no ZoomLimits are captured, or when the area's bounds span is
        // negative. The handler is only type-checked. For example, present limits with a span of 5
        // give false.
        captured as ZoomLimits? == null || area.bounds.span() < 0.0f
      }
      13 -> {
        val match = o as TextMatch
        // firstStart keeps only the first match's start, where -1 means unset. The captured ref
        // gets one past each match's end. Matches at 2..4 and 9..11 therefore leave 2 and 12. Each
        // match yields an empty string.
        val firstStart = receiver as Ref.IntRef
        if (firstStart.element == -1) {
          firstStart.element = (match as RegexMatch).range.first
        }
        val next = (match as RegexMatch).range.last + 1
        (captured as Ref.IntRef).element = next
        ""
      }
      14 -> {
        val interval = o as IntervalEntry
        var index = 0
        // Each item is mapped with its absolute index, its offset inside the interval and the
        // interval's value, then appended in order. For example, startIndex 10 and size 3 add
        // items for 10, 11 and 12 with local indices 0, 1 and 2.
        while (index < interval.size) {
          val item = (captured as IntervalMapper).invoke(interval.startIndex + index, index, interval.value)
          (receiver as ListBuilder).add(item)
          index++
        }
        UnitValue.instance
      }
      15 -> {
        val sheet = o as SheetHandle
        (receiver as Action).invoke()
        val closeCondition = captured as CloseCondition?
        if (if (closeCondition != null) closeCondition.invoke() as Boolean else true) {
          sheet.close()
        }
        UnitValue.instance
      }
      16 -> {
        val encoding = captured as HeaderValueEncoding
        val param = o as HeaderValueParam
        HttpAuthHeader.Parameterized.a(receiver as HttpAuthHeader.Parameterized, encoding, param)
      }
      17 -> {
        val results = o as Map<*, *>
        val manager = receiver as PermissionManager
        // A request is refreshed only when the manager holds one for that permission and its
        // result is a non-null Boolean. The whole map, including permissions with no request, is
        // then passed on to the captured callback.
        for (permission in results.keys as Set<String>) {
          val request = manager.requests.firstOrNull { (it as PermissionRequest).permission == permission } as PermissionRequest?
          if (request != null && results[permission] as Boolean? != null) {
            request.refreshState()
          }
        }
        (captured as Callback1<Any?, Any?>).invoke(results)
        UnitValue.instance
      }
      18 -> {
        o as DisposableScope
        val launcher = captured as ResultLauncher
        val manager = receiver as PermissionManager
        // The launcher is stored on the manager when the effect starts. The returned
        // DisposeCallback keeps the manager.
        manager.launcher = launcher
        DisposeCallback(manager, 10)
      }
      19 -> {
        val granted = o as Boolean
        (receiver as PermissionRequest).refreshState()
        (captured as Callback1<Any?, Any?>).invoke(granted)
        UnitValue.instance
      }
      20 -> {
        val content = o as LazyContent
        val items = receiver as List<*>
        val size = items.size
        val itemCallback = captured as ItemCallback
        // One RowContent block is shared by all entries. Each entry pairs Long.MIN_VALUE with a
        // block that wraps that shared block and the item's index, and entries are added in list
        // order.
        val row = RowContent(items, items, itemCallback)
        val rowBlock = ComposableBlock(row, true, -1405343893)
        for (index in 0 until size) {
          items[index]
          val item = ItemAtIndex(rowBlock, index)
          val itemBlock = ComposableBlock(item, true, 19676320)
          content.entries.add(ValuePair(Long.MIN_VALUE, itemBlock))
        }
        UnitValue.instance
      }
      21 -> {
        val parameters = captured as Parameters
        val builder = o as ResponsePushBuilder
        PushKt.a(receiver as String, parameters, builder)
      }
      22 -> {
        // The float is rounded to a Long and stored before commit is called, so the controller
        // commits the new position.
        val position = Rounding.roundToLong(o as Float)
        (captured as MutableValue).value = position
        (receiver as SeekController).commit()
        UnitValue.instance
      }
      23 -> {
        o as DisposableScope
        val registry = receiver as CallbackRegistry
        val callback = captured as ActivityCallback
        // The callback is registered at once. The returned disposer keeps both the registry and
        // the callback.
        registry.addActivityCallback(callback)
        EffectDisposer(7, registry, callback)
      }
      24 -> {
        o as DisposableScope
        val registry = receiver as CallbackRegistry
        val callback = captured as LifecycleCallback
        // Same pattern as kind 23, for a lifecycle callback.
        registry.addLifecycleCallback(callback)
        EffectDisposer(8, registry, callback)
      }
      25 -> {
        val scope = o as ContentDrawScope
        scope.drawContent()
        // colorAnimation must be non-null, or drawing throws. The path is filled with the
        // animation's current color over the content.
        val animation = (captured as IndicatorNode).colorAnimation!!
        val color = (animation.value as ColorValue).value
        val brush = SolidFill(color)
        CanvasScope.drawPath(scope, receiver as PathGeometry, brush, 0.0f, null, 60)
        UnitValue.instance
      }
      26 -> {
        val layer = o as LayerScope
        val offset = (receiver as IndicatorState).swipeState.offsetState.floatValue()
        // The low 32 bits of the packed size hold the height as float bits.
        val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
        // Scaling is skipped when the offset or the height is NaN, or the height is 0, which keeps
        // the division below finite.
        if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
          val progress = ((captured as AnimatedValue).value as Number).toFloat()
          layer.scaleX = IndicatorScale.horizontalScale(layer, progress)
          layer.scaleY = IndicatorScale.verticalScale(layer, progress)
          // The pivot x stays at 0.5, and pivot y is (offset + height) / height. For example,
          // offset -10 and height 40 give 0.75.
          layer.transformOrigin = GraphicsKit.packOrigin(0.5f, (offset + height) / height)
        }
        UnitValue.instance
      }
      27 -> {
        val semantics = o as SemanticsReceiver
        semantics.set(SemanticsKeys.orderKey, 1.0f)
        SemanticsProps.setDescription(semantics, receiver as String)
        val onClick = captured as Action
        val action = ActionAdapter(onClick, 9)
        semantics.set(SemanticsActions.clickAction, SemanticsAction(null, action))
        UnitValue.instance
      }
      28 -> {
        val scope = o as CanvasScope
        val strokeWidth = scope.toPx(TrackDefaults.strokeWidth)
        val colorState = receiver as StateValue
        val color = (colorState.value as ColorValue).value
        val diameter = ProgressMetrics.diameter
        val divisor = 2f
        // The ring radius is half the diameter minus half the stroke, so the stroke stays inside
        // the diameter. For example, a radius of 12 px and a 2 px stroke draw at 11.
        val radius = scope.toPx(diameter / divisor)
        val halfStroke = strokeWidth / divisor
        CanvasScope.drawCircle(scope, color, radius - halfStroke, 0L, StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 108)
        val sizeState = captured as StateValue
        // The filled inner circle is drawn only for a positive size, and its radius is also
        // reduced by half the stroke.
        if (DpValue.compare((sizeState.value as DpValue).value, 0) > 0) {
          CanvasScope.drawCircle(
            scope,
            (colorState.value as ColorValue).value,
            scope.toPx((sizeState.value as DpValue).value) - halfStroke,
            0L,
            FillStyle.instance,
            108,
          )
        }
        UnitValue.instance
      }
      else -> {
        // The captured earlier spacing is combined with the new one and published through the
        // holder's state.
        val current = o as SpacingValues
        val previous = captured as SpacingValues
        val combined = CombinedSpacing(previous, current)
        (receiver as SpacingHolder).state.value = combined
        UnitValue.instance
      }
    }
}
