/*
 * Packs many unrelated callbacks into one Function1 class: the four slots tag, first, second and
 * third hold each callback's captured values, and invoke casts them to the types that kind
 * expects. The branches feed scroll deltas onward, total pager item sizes, gather resolved NSD
 * services, rescale a zoom size, fill lazy-list sections, forward to Ktor server helpers, hand
 * coroutine bodies for channel, episode, import and message actions to H9.F_2.C, and step a
 * frame-driven animation clock. Slot types must match kind, and a mismatch shows up as a
 * ClassCastException only when invoke runs. Branches 5, 9 to 12 and 16 return their last call's
 * result, and all others return Unit.
 */
package app.ui

import android.content.SharedPreferences
import android.net.Uri
import android.net.nsd.NsdServiceInfo
import android.os.Bundle

import app.channels.HandleChannelLambda
import app.collection.CollectionChannelLambda
import app.common.ItemKeyLambda
import app.data.ChannelRepository
import app.discovery.ServiceDiscovery
import app.episodes.HandleEpisodeLambda
import app.feedback.FeedbackHost
import app.flows.ChannelUtils
import app.headers.HeaderLambda
import app.headers.TitleLambda
import app.library.LibraryRepository
import app.lists.ItemContentLambda
import app.lists.ListSections
import app.logging.Logs
import app.model.Channel
import app.model.Episode
import app.player.PlayerContent
import app.player.PlayerItem
import app.preferences.SettingsSectionLambda
import app.rows.RowLambda
import app.screens.ImportHelper
import app.screens.ImportUriLambda
import app.screens.MessageItemLambda
import app.screens.MessageViewModel
import app.screens.ScreenParts
import app.screens.SendMessageLambda
import app.settings.AppSettings
import app.state.ScreenState
import app.toggles.ToggleItemLambda
import app.viewmodel.AppViewModel
import app.ui.components.AnimateDistanceWhenEnabled
import app.widgets.ListKeyLambda

import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
import io.ktor.server.netty.cio.RequestBodyHandler
import io.ktor.server.netty.http1.NettyHttp1ApplicationResponse
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope

// One function object shared by many call sites; `kind` selects the behaviour.
class SwitchLambda(
    @JvmField val tag: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 3 puts sizes in tag, counter in first, pages in second and pagerState in third.
     */
    constructor(
        sizes: ArrayList<*>?,
        counter: Ref.IntRef,
        pages: List<*>,
        count: Int,
        pagerState: H.q_2,
    ) : this(sizes, counter, pages, pagerState, 3)

    /**
     * Kind 0 puts lastValue in tag, velocity in first, consumer in second and listener in third,
     * so the argument order differs from the slot order.
     */
    constructor(
        lastValue: Ref.FloatRef,
        consumer: ScrollDeltaConsumer,
        velocity: Ref.FloatRef,
        listener: ScrollListener,
    ) : this(lastValue, velocity, consumer, listener, 0)

    /**
     * Kind 22 puts scale in tag, the frame-time override in first, animationState in second and
     * scope in third.
     */
    constructor(
        frameTimeOverride: app.host.Y_2,
        animationState: app.lambda.I_2,
        scale: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(scale, frameTimeOverride, animationState, scope, 22)

    override fun invoke(p1: Any?): Any? {
       return when (kind) {
          // Sends the change since the last seen value to the consumer, then records the new value
          // and the velocity from scope.b(). Example: the last value is 10 and the new one is 14,
          // so the delta is 4; if the consumer takes 3, the leftover 1 exceeds 0.5 and scope.a()
          // is called.
          0 -> {
             val scope = p1 as w.k_2
             val value = (scope.e.value as Number).toFloat()
             val lastValue = tag as Ref.FloatRef
             val delta = value - lastValue.element
             val consumed = (second as ScrollDeltaConsumer).consume(delta)
             // Updated whether or not the delta was fully consumed, so the next delta is measured
             // from this frame's value.
             lastValue.element = (scope.e.value as Number).toFloat()
             val velocity = (scope.b() as Number).toFloat()
             (first as Ref.FloatRef).element = velocity
             if (abs(delta - consumed) > 0.5f) {
                scope.a()
             }
             Unit
          }

          // Works like kind 0 but goes through ScrollLogic.dispatch, with DeltaChecks deciding
          // what counts as negligible; a negligible delta skips dispatch entirely and leaves
          // lastValue unchanged.
          1 -> {
             val scope = p1 as w.k_2
             val value = (scope.e.value as Number).toFloat()
             val lastValue = tag as Ref.FloatRef
             val delta = value - lastValue.element
             if (!DeltaChecks.isNegligible(delta)) {
                val dispatchScope = second as ScrollDispatchScope
                // A remainder that is not negligible calls scope.a() and returns early, which
                // leaves lastValue untouched and skips the stop predicate.
                if (!DeltaChecks.isNegligible(delta - (first as ScrollLogic).dispatch(dispatchScope, delta))) {
                   scope.a()
                   return Unit
                }
                // Advances only after the whole delta was dispatched, so lastValue tracks the
                // position actually passed on.
                lastValue.element += delta
             }
             val current: Float = lastValue.element
             // Checked on every call that did not return early, including calls with a negligible
             // delta.
             if ((third as StopPredicate).invoke(current) as Boolean) {
                scope.a()
             }
             Unit
          }

          // Builds AnimateDistanceWhenEnabled from the incoming distance and the two states, and
          // hands it with the scope in tag to H9.F_2.C.
          2 -> {
              val distance = p1 as Float
              val startState = second as r0.e1_2
              val endState = third as r0.e1_2
              val scrollState = first as J.w_2
              val animate = AnimateDistanceWhenEnabled(scrollState, distance, startState, endState, null)
              H9.F_2.C(tag as CoroutineScope, null, null, animate, 3)
              Unit
          }

          // Sums one packed size per item from layout.e; when layout.e is null the count is 0 and
          // total stays 0.
          3 -> {
              val layout = p1 as I.e0
              val items = layout.e
              val count = if (items != null) items.a() else 0
              var total = 0
              for (index in 0 until count) {
                 val orientation = (third as H.q_2).q
                 val vertical = Orientation.Vertical
                 var size = 0L
                 val extent: Long
                 // Each packed Long holds two 32-bit halves: the vertical case takes the low half
                 // and the other case takes the high half. Example: 0x00000064000000C8 gives 200
                 // vertically and 100 horizontally.
                 if (orientation == vertical) {
                    val current = layout.e
                    if (current != null) {
                       size = current.b(index)
                    }
                    extent = 0xffffffffL and size
                 } else {
                    val current = layout.e
                    if (current != null) {
                       size = current.b(index)
                    }
                    extent = size shr 32
                 }
                 total += extent.toInt()
              }
              // The total is appended only when a sizes list was supplied, and it is appended even
              // when it is 0.
              val sizes = tag as ArrayList<Any?>?
              if (sizes != null) {
                 sizes.add(total)
              }
              val counter = first as Ref.IntRef
              // counter goes up by one per call unless it already equals the size of the pages
              // list.
              if (counter.element != (second as List<*>).size) {
                 counter.element++
              }
              Unit
          }

          // Sets the flag in tag before forwarding, so the flag reads true even if the call to
          // first.a throws.
          4 -> {
              val entry = p1 as F4.j_2
              (tag as Ref.BooleanRef).element = true
              val extras = f9.s_2.c
              (first as I4.g_2).a(second as F4.u_2, third as Bundle?, entry, extras)
              Unit
          }

          // Runs the setup only when textState.b() is true; O.D_2() is called and its result
          // returned either way.
          5 -> {
              val textState = tag as O.X_2
              if (textState.b()) {
                 // The callback is built before the session exists and reads it through this ref,
                 // which is filled only after platform.a returns.
                 val sessionRef = Ref.ObjectRef<Any?>()
                 val callback = MultiActionLambda(textState.d, textState.v, sessionRef, 7)
                 val service = first as v1.w_2
                 val platform = service.a
                 platform.a(second as v1.v_2, third as v1.j_2, callback, textState.w)
                 val session = v1.A_2(service, platform)
                 // The same session object is stored in service.b, in the ref and in textState.e.
                 service.b.set(session)
                 sessionRef.element = session
                 textState.e = session
              }
              O.D_2()
          }

          // A null result is ignored; otherwise the service is appended to the shared list,
          // duplicates included, and the whole list so far goes to ChannelUtils.offer.
          6 -> {
              val info = p1 as NsdServiceInfo?
              if (info != null) {
                 val services = tag as ArrayList<NsdServiceInfo>
                 services.add(info)
                 Logs.log((first as ServiceDiscovery).logTag, "service resolve succeed: " + (second as NsdServiceInfo?), 0, null, 30)
                 // The same list instance is passed on every call, growing by one entry per
                 // resolved service.
                 ChannelUtils.offer(third as J9.C_2, services)
              }
              Unit
          }

          // The packed size holds the width in the high 32 bits and the height in the low 32 bits;
          // the code below unpacks these halves as float bits.
          7 -> {
              val size = p1 as D1.l_2
              val packed = size.a
              // Skips everything unless both halves have non-zero bits, so a zero width or height
              // does nothing.
              if ((packed shr 32).toInt() != 0 && (packed and 0xffffffffL).toInt() != 0) {
                 (tag as Function1<Any?, Any?>).invoke(size)
                 // tag sees the raw size first; the zoom is rescaled only when L0.e_2.a returns
                 // false for the new size and the stored zoom.b.
                 val newSize = D9.a_2.R(size.a)
                 val zoom = first as Y5.b_2
                 if (!L0.e_2.a(newSize, zoom.b)) {
                    val sizeState = zoom.c
                    val current = (sizeState.value as L0.b_2).a
                    val currentWidth = Float.fromBits((current shr 32).toInt())
                    // Each dimension keeps its ratio to the old size. Example: with current
                    // 200x100, old 400x200 and new 800x400, width is 800*200/400 = 400 and height
                    // is 400*100/200 = 200.
                    val width = Float.fromBits((newSize shr 32).toInt()) * currentWidth /
                       Float.fromBits((zoom.b shr 32).toInt())
                    val currentHeight = Float.fromBits((current and 0xffffffffL).toInt())
                    val height = Float.fromBits((newSize and 0xffffffffL).toInt()) * currentHeight /
                       Float.fromBits((zoom.b and 0xffffffffL).toInt())
                    val widthBits = width.toRawBits().toLong()
                    // Repacks the raw bits of the two floats, width high and height low; zoom.b
                    // then records newSize so that the next call compares against it.
                    val scaled = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                    sizeState.value = L0.b_2(scaled)
                    zoom.b = newSize
                 }
                 val shown = third as app.host.Y_2
                 // second receives zoom only on the first qualifying call; shown is then set, so
                 // later calls skip this step.
                 if (!(shown.value as Boolean)) {
                    (second as Function1<Any?, Any?>).invoke(zoom)
                    shown.value = true
                 }
              }
              Unit
          }

          // Adds a header item, then items.size rows keyed by ListKeyLambda and drawn by
          // ItemContentLambda, then ListSections.trailing, in that order.
          8 -> {
              val scope = p1 as G.h_2
              val onClick = first as Function0<*>
              val title = second as String
              val header = HeaderLambda(onClick, title, 10)
              G.h_2.s(scope, z0.c_2(header, true, 1335495493))
              val items = tag as List<*>
              val size = items.size
              val key = ListKeyLambda(items, 2)
              val onItemClick = third as Function1<Any?, Any?>
              val content = ItemContentLambda(items, onItemClick, 0)
              scope.t(size, null, key, z0.c_2(content, true, 802480018))
              G.h_2.s(scope, ListSections.trailing)
              Unit
          }

          // Forwards to EmbeddedServerKt.g and returns its result; kind 10 differs only in taking
          // a two-argument configure block and calling f.
          9 -> {
              val configure = third as Function1<Any?, Any?>
              val builder = p1 as ServerConfigBuilder
              EmbeddedServerKt.g(tag as CoroutineScope, first as CoroutineContext, second as List<*>, configure, builder)
          }

         10 -> {
              val configure = third as Function2<Any?, Any?, Any?>
              val builder = p1 as ServerConfigBuilder
              EmbeddedServerKt.f(tag as CoroutineScope, first as CoroutineContext, second as List<*>, configure, builder)
          }

         // Forwards the compressed file type together with the slot values to PreCompressedKt.e.
         11 -> {
              val configure = third as Function1<Any?, Any?>
              val type = p1 as CompressedFileType
              PreCompressedKt.e(tag as String, first as ApplicationCall, second as String, configure, type)
          }

         // cause may be null and is forwarded as it is, with the channels and the response, to
         // NettyHttp1ApplicationResponse.c.
         12 -> {
              val response = third as NettyHttp1ApplicationResponse
              val cause = p1 as Throwable?
              val handler = first as RequestBodyHandler
              val body = second as ByteReadChannel
              NettyHttp1ApplicationResponse.c(tag as ByteChannel, handler, body, response, cause)
          }

         // Kinds 13 to 15 share one shape: the clicked item, a source (ChannelRepository,
         // LibraryRepository or a state), the screen state and the feedback host go into a
         // coroutine body, which is passed with the tag scope to H9.F_2.C.
         13 -> {
              val channel = p1 as Channel
              val repository = first as ChannelRepository
              val feedback = third as FeedbackHost
              val screenState = second as ScreenState
              val job = HandleChannelLambda(repository, channel, screenState, feedback, null)
              H9.F_2.C(tag as CoroutineScope, null, null, job, 3)
              Unit
          }

         14 -> {
              val channel = p1 as Channel
              val repository = first as LibraryRepository
              val feedback = third as FeedbackHost
              val screenState = second as ScreenState
              val job = CollectionChannelLambda(repository, channel, screenState, feedback, null)
              H9.F_2.C(tag as CoroutineScope, null, null, job, 3)
              Unit
          }

         15 -> {
              val episode = p1 as Episode
              val state = first as app.host.Y_2
              val feedback = third as FeedbackHost
              val screenState = second as ScreenState
              val job = HandleEpisodeLambda(state, episode, screenState, feedback, null)
              H9.F_2.C(tag as CoroutineScope, null, null, job, 3)
              Unit
          }

         // Delegates to PlayerContent.renderItem and returns its result.
         16 -> {
              val item = p1 as PlayerItem
              PlayerContent.renderItem(item, tag as D1.c_2, first as w.l_2, second as Function1<Any?, Any?>, third as app.functions.P4_2)
          }

         // Adds a single settings section built from the view model, the settings, the launcher
         // and the state.
         17 -> {
              val scope = p1 as G.h_2
              val state = third as app.host.Y_2
              val viewModel = tag as AppViewModel
              val settings = first as AppSettings
              val launcher = second as e.l_2
              val section = SettingsSectionLambda(viewModel, settings, launcher, state, 5)
              G.h_2.s(scope, z0.c_2(section, true, -1494598479))
              Unit
          }

         // Adds items in this order: the header item, toggle items of kinds 8 and 9, then a
         // settings section of kind 6 that receives the preferences and all three states.
         18 -> {
              val scope = p1 as G.h_2
              G.h_2.s(scope, ScreenParts.headerItem)
              val firstToggle = tag as app.host.Y_2
              val firstItem = ToggleItemLambda(firstToggle, 8)
              G.h_2.s(scope, z0.c_2(firstItem, true, 996018571))
              val secondToggle = first as app.host.Y_2
              val secondItem = ToggleItemLambda(secondToggle, 9)
              G.h_2.s(scope, z0.c_2(secondItem, true, 292155596))
              val thirdState = third as app.host.Y_2
              val prefs = second as SharedPreferences
              val section = SettingsSectionLambda(prefs, firstToggle, secondToggle, thirdState, 6)
              G.h_2.s(scope, z0.c_2(section, true, -411707379))
              Unit
          }

         // Adds a title, then items.size rows keyed by ItemKeyLambda and drawn by RowLambda;
         // unlike kind 8, no trailing section follows.
         19 -> {
              val scope = p1 as G.h_2
              val title = first as String
              val titleItem = TitleLambda(title, 5)
              G.h_2.s(scope, z0.c_2(titleItem, true, -65747864))
              val items = tag as ArrayList<*>
              val size = items.size
              val key = ItemKeyLambda(2, items)
              val viewModel = third as AppViewModel
              val onItem = second as Function2<Any?, Any?, Any?>
              val row = RowLambda(items, onItem, viewModel, 2)
              scope.t(size, null, key, z0.c_2(row, true, 802480018))
              Unit
          }

         // A null Uri does nothing; otherwise an ImportUriLambda is passed with the tag scope to
         // H9.F_2.C.
         20 -> {
              val uri = p1 as Uri?
              if (uri != null) {
                 val helper = first as ImportHelper
                 val snackbar = second as app.functions.P4_2
                 val state = third as app.host.Y_2
                 val job = ImportUriLambda(helper, uri, snackbar, state, null)
                 H9.F_2.C(tag as CoroutineScope, null, null, job, 3)
              }
              Unit
          }

         // Hands SendMessageLambda to H9.F_2.C, then removes the user_message preference, sets
         // second to null and sets third to an empty string; these steps run once that call
         // returns.
         21 -> {
              val message = p1 as String
              val viewModel = tag as MessageViewModel
              H9.F_2.C(androidx.lifecycle.V_2.h(viewModel), null, null, SendMessageLambda(viewModel, message, null), 3)
              (first as SharedPreferences).edit().remove("user_message").apply()
              (second as app.host.Y_2).value = null
              (third as app.host.Y_2).value = ""
              Unit
          }

         // Per-frame step for every animation in animationState.a; the time comes from the
         // override state when one is set, and from the frame otherwise.
         22 -> {
              val frameTimeNanos = p1 as Long
              val override = (first as app.host.Y_2).value as r0.e1_2?
              val time = if (override != null) (override.value as Number).toLong() else frameTimeNanos
              val animationState = second as app.lambda.I_2
              val startTime = animationState.c
              val animations = animationState.a
              val scale = tag as Ref.FloatRef
              val scope = third as CoroutineScope
              // Restarts the clock when the start is still Long.MIN_VALUE or the scale read from
              // the context has changed. The new start is the real frame time even when an
              // override is set, and every animation gets x set.
              if (startTime == Long.MIN_VALUE || scale.element != w.d_2.p(scope.coroutineContext)) {
                 animationState.c = frameTimeNanos
                 val content = animations.c
                 val count = animations.i
                 for (index in 0 until count) {
                    (content[index] as app.lambda.F_2).x = true
                 }
                 scale.element = w.d_2.p(scope.coroutineContext)
              }
              val durationScale = scale.element
              // A zero scale jumps every animation to v.c and sets x, leaving animationState.d
              // unchanged.
              if (durationScale == 0f) {
                 val content = animations.c
                 val count = animations.i
                 for (index in 0 until count) {
                    val animation = content[index] as app.lambda.F_2
                    val target = animation.v.c
                    animation.u.value = target
                    animation.x = true
                 }
              } else {
                 // Elapsed time divided by the scale. Example: start 1,000,000, time 3,000,000 and
                 // scale 2 give playTime 1,000,000; an animation with y at 400,000 then gets
                 // elapsed 600,000.
                 val playTime = ((time - animationState.c) / durationScale).toLong()
                 val content = animations.c
                 val count = animations.i
                 var allFinished = true
                 for (index in 0 until count) {
                    val animation = content[index] as app.lambda.F_2
                    if (!animation.w) {
                       animation.z.b.value = false
                       // An animation with x set takes the current playTime as its own start y, so
                       // its elapsed time begins at 0.
                       if (animation.x) {
                          animation.x = false
                          animation.y = playTime
                       }
                       val elapsed = playTime - animation.y
                       animation.u.value = animation.v.f(elapsed)
                       animation.w = animation.v.e(elapsed)
                    }
                    if (!animation.w) {
                       allFinished = false
                    }
                 }
                 // True while any animation still has w false after this frame.
                 animationState.d.value = !allFinished
              }
              Unit
          }

          else -> {
              // Remaining kinds add items.size rows keyed by ListKeyLambda of kind 28 and drawn by
              // MessageItemLambda, which gets both actions and the view model.
              val scope = p1 as G.h_2
              val items = tag as List<*>
              val size = items.size
              val key = ListKeyLambda(items, 28)
              val viewModel = second as AppViewModel
              val onSecondAction = third as Function1<Any?, Any?>
              val onFirstAction = first as Function1<Any?, Any?>
              val row = MessageItemLambda(items, onFirstAction, viewModel, onSecondAction, 1)
              scope.t(size, null, key, z0.c_2(row, true, 802480018))
              Unit
          }
       }
    }
}
