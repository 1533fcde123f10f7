/*
 * One function object whose behaviour is chosen by branch: each case casts the untyped receiver,
 * scope, callback, bundle and holder slots to the types it needs and applies them to the argument
 * p. A slot built for one branch but read by another fails only at call time with a
 * ClassCastException. The secondary constructor builds branch 1 and fills the slots in a different
 * order than its parameters. The cases cover back-stack dispatch, drawing a vertical line, copying
 * cursor state, effect setup, launcher registration, a pipeline plugin hook, channel selection and
 * a device list.
 */
package app.ui

import android.os.Bundle
import com.m3u.data.repository.playlist.AdminUser
import content.ListLambda
import content.ViewModelLambda
import data.Channel
import devices.DeviceActions
import devices.DeviceItem
import devices.DevicesHeader
import effects.ModeChangedListener
import effects.ResumeEffectResult
import footer.FooterLambda
import app.functions.P4_2
import helper.Appearance
import helper.Helper
import io.ktor.server.application.PluginBuilder
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import jobs.ChannelJob
import jobs.LifecycleJob
import kotlin.jvm.internal.Ref
import navigation.Navigator
import player.Player
import repository.ChannelRepository
import results.PauseResult
import state.PlayerState
import viewmodel.DevicesViewModel

/**
 * The same slot holds a different type in each branch; every branch value above 7 falls to the
 * else case.
 */
class DispatchLambda(
	val receiver: Any?,
	val scope: Any?,
	val callback: Any?,
	val bundle: Any?,
	val holder: Any?,
	val branch: Int,
) : (Any?) -> Any? {
	/**
	 * Builds branch 1: receiver is the back stack, scope the index where the next dispatch starts,
	 * holder the flag set on each call.
	 */
	constructor(
		holder: Ref.BooleanRef,
		receiver: ArrayList<*>,
		scope: Ref.IntRef,
		callback: I4.g_2,
		bundle: Bundle,
	) : this(receiver, scope, callback, bundle, holder, 1)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p: Any?): Any? {
		when (branch) {
			0 -> {
				// Returns whether K1_2.i found a value; only then are the refs updated, and holder
				// becomes the negation of x1_2.a applied to the new float minus r.
				val r = p as Float
				val k1 = receiver as K1_2
				val a = K1_2.i(k1.f as J9.l_2)
				if (a != null) {
					k1.j(a)
					val y = scope as Ref.ObjectRef<Any?>
					val u = bundle as x2_2
					val del = y.element
					// Each call replaces the stored element with a applied to the previous one, so
					// results chain from the last stored value.
					val y1val = (del as y1_2).a(a)
					y.element = y1val
					(callback as Ref.FloatRef).element = u.i(u.e(y1val.a))
					(holder as Ref.BooleanRef).element = !x1_2.a(callback.element - r)
				}
				return a != null
			}
			1 -> {
				val current = p as F4.j_2
				val backStack = receiver as ArrayList<F4.j_2>
				(holder as Ref.BooleanRef).element = true
				// The list passed on runs from the saved index to p inclusive, and scope moves
				// past p; e.g. scope 2 with p at index 4 gives entries 2..4 and scope 5. If p is
				// absent, an empty list is passed and scope stays.
				val index = (receiver).indexOf(p)
				val list = if (index != -1) {
					scope as Ref.IntRef
					backStack.subList(scope.element, (index + 1).also { scope.element = it })
				} else emptyList<F4.j_2>()
				(callback as I4.g_2).a(current.f, bundle as Bundle, current, list)
				return Unit
			}
			2 -> {
				val drawScope = p as f1.I_2
				drawScope.b()
				val i = receiver as X.k_2
				val j = i.c.h()
				// A zero value from i.c.h() skips all drawing.
				if (j != 0.0f) {
					callback as v1.v_2
					scope as v1.o_2
					bundle as O.X_2
					val transformedOffset = scope.w((callback.b shr 32).toInt())
					val d = bundle.d()
					// Without d a zero rectangle is used, so the clamp below puts the line at
					// halfWidth.
					val m = if (d != null) d.a.c(transformedOffset) else L0.c_2(0.0f, 0.0f, 0.0f, 0.0f)
					// Width is floored to whole pixels with a minimum of 1, e.g. 2.7 becomes 2.
					var strokeWidth = kotlin.math.floor(drawScope.b0(O.l0_2.a).toDouble()).toFloat()
					if (strokeWidth < 1.0f) strokeWidth = 1.0f
					val halfWidth = strokeWidth / 2
					val drawContext = drawScope.c
					// Keeps the stroke inside the draw width, read as float bits from the upper
					// half of d(); e.g. width 100 and stroke 3 turn m.a 99 into 98.5.
					var centerX = (m.a + halfWidth).coerceAtMost(
						Float.fromBits((drawContext.d() shr 32).toInt()) - halfWidth,
					)
					if (centerX < halfWidth) centerX = halfWidth
					// Odd widths sit on half pixels, even widths on whole pixels
					val lineX =
						if (strokeWidth.toInt() % 2 == 1) kotlin.math.floor(centerX.toDouble()).toFloat() + 0.5f
						else Math.rint(centerX.toDouble()).toFloat()
					// Each offset packs x float bits in the high 32 bits and y in the low 32, so
					// the line runs from (lineX, m.b) to (lineX, m.d).
					val offset = (lineX.toRawBits().toLong() shl 32) or (m.b.toRawBits().toLong() and 4294967295L)
					val offset2 = (lineX.toRawBits().toLong() shl 32) or (m.d.toRawBits().toLong() and 4294967295L)
					val t = holder as M0.T_2
					val canvas = drawContext.c.c
					var paint = drawContext.u
					// The paint is created once and cached on drawContext.u for later draws.
					if (paint == null) {
						paint = M0.A_2.g()
						paint.l(1)
						drawContext.u = paint
					}
					t.a(j, drawContext.d(), paint)
					// Setters run only for properties that differ, so the cached paint ends each
					// draw with the same settings.
					if (paint.d != null) paint.f(null)
					if (paint.b != 3) paint.d(3)
					val nativePaint = paint.a
					if (nativePaint.strokeWidth != strokeWidth) paint.k(strokeWidth)
					if (nativePaint.strokeMiter != 4.0f) paint.a.strokeMiter = 4.0f
					if (paint.a() != 0) paint.i(0)
					if (paint.b() != 0) paint.j(0)
					if (!nativePaint.isFilterBitmap) paint.g(1)
					canvas.o(offset, offset2, paint)
				}
				return Unit
			}
			3 -> {
				val draw = p as X.x_2
				val cursorScope = scope as X.d_2
				// Without a layout, e, f and g are set to null instead of keeping older values.
				val layout = cursorScope.a
				draw.h = receiver as v1.v_2
				draw.i = callback as v1.j_2
				draw.c = bundle as P_2
				draw.d = holder as O.q_2
				draw.e =
					if (layout != null) layout.G
					else null
				draw.f =
					if (layout != null) layout.H
					else null
				draw.g =
					if (layout != null) f1.n.h(
						layout,
						g1.l0_2.s,
					) as g1.S0_2
					else null
				return Unit
			}
			4 -> {
				val effectScope = p as a3.h_2
				val helper = receiver as Helper
				// Shows and unlocks the helper before listening for mode changes; the listener is
				// registered only if an activity is found.
				helper.setVisible(true)
				helper.locked = false
				helper.refresh()
				val firstState = callback as app.host.Y_2
				val secondState = bundle as app.host.Y_2
				val playerState = scope as PlayerState
				val listener = ModeChangedListener(playerState, firstState, secondState)
				val activity = helper.findActivity()
				activity?.o(listener)
				return ResumeEffectResult(effectScope, holder as Player)
			}
			5 -> {
				p as app.host.H_2
				val currentConn = holder as app.host.Y_2
				// p is only cast; the launcher is registered under key and stored on receiver
				// before the wrapper is returned.
				val onResult = B4.n0_2(currentConn, 18)
				val key = callback as String
				val contract = bundle as f0.c_2
				val launcher = (scope as d.f_2).c(key, contract, onResult)
				(receiver as e.a_2).a = launcher
				return H1.a_2(receiver, 11)
			}
			6 -> {
				val pipeline = p as Pipeline
				val builder = scope as PluginBuilder<*>
				val name = callback
				return PluginBuilder.a(receiver as PipelinePhase, builder, name as String, bundle as s9.p_2, holder as s9.n, pipeline)
			}
			7 -> {
				p as a3.h_2
				val titleState = callback as r0.e1_2
				// The title is set before the LifecycleJob starts, then the colors are applied.
				Appearance.title.value = q1.g_2(titleState.value as String)
				val holderState = holder as r0.e1_2
				val owner = bundle as androidx.lifecycle.w_2
				H9.F_2.C(receiver as H9.C_2, null, null, LifecycleJob(owner, holderState, null), 3)
				val colors = scope as h0.c0_2
				Appearance.setColor(colors.h)
				Appearance.setContentColor(colors.i)
				return PauseResult(1)
			}
			8 -> {
				val channel = p as Channel
				// While the flag is false a ChannelJob opens the channel; otherwise the channel is
				// held as pending.
				if (!((callback as r0.e1_2).value as Boolean)) {
					val navigator = holder as Navigator
					val helper = bundle as Helper
					H9.F_2.C(receiver as H9.C_2, null, null, ChannelJob(helper, channel, navigator, null), 3)
				} else {
					(scope as ChannelRepository).pendingChannel.l(null, channel)
				}
				return Unit
			}
			else -> {
				// Emits the header, the view model section, one item per active device, then the
				// footer, in that order.
				val containerScope = p as G.h_2
				val viewModel = receiver as DevicesViewModel
				val adminState = scope as app.host.Y_2
				val header = DevicesHeader(viewModel, adminState, 0)
				G.h_2.s(
					containerScope,
					z0.c_2(header, true, -374098960),
				)
				val section = ViewModelLambda(viewModel, 4)
				G.h_2.s(
					containerScope,
					z0.c_2(section, true, 1946672793),
				)
				// With no admin user the list is empty, so no device items are emitted.
				val devices = (adminState.value as AdminUser?)?.active_devices ?: emptyList()
				val actions = bundle as DeviceActions
				containerScope.t(
					devices.size,
					null,
					ListLambda(devices, 22),
					z0.c_2(DeviceItem(devices, callback as H9.C_2, actions, holder as P4_2, 0), true, 802480018),
				)
				G.h_2.s(
					containerScope,
					z0.c_2(FooterLambda(17, actions, viewModel), true, 613873592),
				)
				return Unit
			}
		}
	}
}
