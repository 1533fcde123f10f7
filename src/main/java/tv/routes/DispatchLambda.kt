/*
 * Packs many unrelated one-argument callbacks into one class. Each instance holds a kind number
 * that picks a branch of invoke, and one captured value that the branch casts to the type it
 * needs. The branches cover server route setup, drawing, menus, text selection, notifications,
 * navigation options, serialization descriptors, toString helpers and HTTP client hooks. If the
 * argument or the captured value does not match what the branch casts to, a ClassCastException is
 * thrown. Any kind without its own branch falls to HttpClientConfig.f.
 */
package tv.routes

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.provider.Settings
import app.compose.ComposeUtils
import app.compose.TraverseKey
import app.host.ListScope
import brightness.BrightnessHolder
import chat.ChatViewModelHolder
import com.m3u.data.worker.SubscriptionWorker
import descriptorfactory.DescriptorFactory
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.ElementKind
import drawcache.DrawContextHolder
import drawcallbacks.DrawCallback
import drawing.DrawingScope
import effects.EffectResult
import geometry.Bounds
import geometry.LongValue
import graphics.CanvasBridge
import graphics.GraphicsPath
import graphics.PathOutline
import graphics.Paths
import graphics.RectOutline
import graphics.RoundedOutline
import holders.LazyHolder
import holders.ScaledHolder
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.websocket.webSocket
import java.util.concurrent.CancellationException
import links.LinkEvent
import locals.Locals
import markers.ConstructorMarker
import menus.MenuScope
import navigation.NavOptionsSpec
import app.ui.components.NavItem
import painting.PaintUtils
import pointer.InputChange
import polymorphic.ClassHolder
import receivers.Receiver
import refresh.RefreshHolder
import releasing.Releaser
import runtime.EffectScope
import runtime.IntStateHolder
import screeneffects.BrightnessEffect
import selection.SelectionHolder
import serializers.TextSerializer
import serializers.TripleCodec
import shapekeys.ShapeKeys
import textinput.SelectionModes
import textinput.TextFieldStateHolder
import textmenu.MediaHolder
import textmenu.TextContextMenuNode
import tokens.RouteEvent
import tokens.TokenA
import tokens.TokenB
import tokens.TokenHolder
import units.Length
import units.PackedSize
import volume.VolumeHolder
import widgets.AppDialog
import widgets.PainterHolder
import widgets.Selection
import widgets.ShapeSet
import widgets.ShapeSets

class DispatchLambda : (Any?) -> Any? {

    /**
     * Kinds 0 through 28 each have a branch in invoke, and every other value uses the final else
     * branch.
     */
    val kind: Int
    /**
     * The type depends on kind; for example it is SayHelloRoutes for kind 0 and a Drawable for
     * kind 1.
     */
    val captured: Any?

    constructor(caller: DispatchLambda, marker: ConstructorMarker?) {
        // This constructor always yields kind 4, which forwards a context-menu node to the wrapped
        // caller.
        kind = 4
        captured = caller
    }

    constructor(captured: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Kind 3 casts the argument to a function type, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The GET info route, POST /install and the websocket handler all share the same
            // SayHelloRoutes.
            val route = p1 as Route
            val routes = captured as SayHelloRoutes
            route.get(TvInfoResponder(routes))

            route.post("/install", ChannelReceiveHandler(routes))

            route.webSocket(handler = SocketSessionHandler(routes))
            Unit
        }
        1 -> {
            val content = p1 as DrawingScope
            val canvas = content.drawContext().canvas()
            // size() packs the float bits of the width in the high 32 bits and the height in the
            // low 32 bits. For example, 0x43C8000043480000 gives 400f by 200f, which toInt
            // truncates to whole pixels.
            val width = Float.fromBits((content.size() shr 32).toInt()).toInt()
            val height = Float.fromBits((content.size() and 0xffffffffL).toInt()).toInt()
            val drawable = captured as Drawable
            // The drawable paints into its bounds, so the bounds must match the area before draw
            // is called.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(CanvasBridge.nativeCanvas(canvas))
            Unit
        }
        2 -> {
            val menuScope = p1 as MenuScope
            val donatedFocusEvent = captured as MediaHolder
            // The handler receives the menu scope together with the value ComposeUtils.getDefault
            // returns for Locals.menuLocal.
            donatedFocusEvent.onEvent(menuScope, ComposeUtils.getDefault(donatedFocusEvent, Locals.menuLocal))
            Unit
        }
        3 -> {
            // Here the roles are reversed: the argument is the function and the captured value is
            // the scope it is applied to.
            val retained = p1 as (MenuScope) -> Unit
            retained(captured as MenuScope)
            Unit
        }
        4 -> {
            p1 as TraverseKey
            // check throws IllegalStateException for any other key type; otherwise the node goes
            // to the wrapped lambda and the branch returns true.
            check(p1 is TextContextMenuNode) { "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode." }
            val node = p1.node
            (captured as DispatchLambda)(node)
            true
        }
        5 -> {
            p1 as EffectScope
            // The scope is only type-checked; the result wraps the captured holder.
            EffectResult(captured as VolumeHolder, 8)
        }
        6 -> {
            // A null cause does nothing. A cancellation removes the worker's notification, and any
            // other failure posts a red notification with the message, or empty text if there is
            // none, plus the current actions.
            val cause = p1 as Throwable?
            if (cause != null) {
                val worker = captured as SubscriptionWorker
                if (cause is CancellationException) {
                    worker.notificationManager.cancel(worker.notificationId())
                } else {
                    worker.createNotificationBuilder().run {
                        setContentText(cause.localizedMessage.orEmpty())
                        setActions(worker.actions.value)
                        setColor(Color.RED)
                        SubscriptionWorker.postNotification(worker, this)
                    }
                }
            }
            Unit
        }
        7 -> {
            for (item in (captured as ListScope).items) {
                // Each item's handler gets the same argument with its own key, in list order.
                item.handler.emit(p1, item.key)
            }
            Unit
        }
        8 -> {
            // The Long is only type-checked, and every item value in the state is released
            // whatever it holds.
            p1 as Long
            for (e in (captured as LazyHolder).state.items) {
                ComposeUtils.release(e.value)
            }
            Unit
        }
        9 -> {
            PaintUtils.drawLayer(p1 as DrawingScope, (captured as ScaledHolder).scale)
            Unit
        }
        10 -> {
            (captured as Receiver).onReceive(p1 as LinkEvent)
            Unit
        }
        11 -> {
            p1 as LongValue
            val retained = captured as Releaser
            // Releases the wrapped value with the flag set to true.
            retained.release(p1.value, true)
            Unit
        }
        12 -> {
            val change = p1 as InputChange
            val position = change.position
            val holder = captured as SelectionHolder
            val state = holder.state as TextFieldStateHolder
            // A word-wise selection update happens only when the field is focused, has non-empty
            // text and has a layout. The change is consumed only in that case, so other handlers
            // still see it otherwise.
            val handled = if (
                state.isFocused() &&
                state.value().annotatedText.text.length != 0 &&
                state.layoutState?.layout() != null
            ) {
                holder.updateSelection(state.value(), position, false, SelectionModes.byWord)
                true
            } else {
                false
            }
            if (handled) {
                change.consume()
            }
            Unit
        }
        13 -> {
            // The Boolean is ignored, so any value triggers a refresh.
            p1 as Boolean
            (captured as RefreshHolder).refresh()
            Unit
        }
        14 -> {
            p1 as NavOptionsSpec
            (captured as NavItem).route.run {
                // An empty or whitespace-only route throws before any option is set. Otherwise the
                // options pop up to this route inclusively with id -1 and without saving state.
                if (isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                p1.popUpToRoute = this
                p1.popUpToId = -1
                p1.inclusive = true
                p1.saveState = false
            }
            Unit
        }
        15 -> {
            (captured as ChatViewModelHolder).navigation(p1 as String)
            Unit
        }
        16 -> {
            p1 as EffectScope
            // Scales the 0–255 system setting to 0–1, so 128 gives about 0.502. It falls back to
            // 0.5 when there is no context.
            fun brightnessF(): Float {
                return (captured as BrightnessHolder).context()?.let {
                    Settings.System.getInt(it.contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
                } ?: .5f
            }

            BrightnessEffect(captured as BrightnessHolder, brightnessF())
        }
        17 -> {
            p1 as DescriptorBuilder
            // The descriptor has a string "type" element and a contextual "value" element named
            // after the class, for example Polymorphic<Foo> for class Foo.
            p1.element("type", TextSerializer.descriptor)
            val kclass = (captured as ClassHolder).kclass
            p1.element(
                "value",
                DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic<${kclass.simpleName}>",
                    ElementKind.contextual,
                    emptyArray<Descriptor>()
                )
            )
            Unit
        }
        18 -> {
            // Printing a reference to the collection itself as a fixed text keeps toString from
            // recursing without end.
            if (p1 === captured) "(this Collection)" else p1.toString()
        }
        19 -> {
            p1 as Map.Entry<*, *>

            buildString {
                // For example, an entry mapping "a" to the map itself prints as a=(this Map).
                append(if (p1.key === captured) "(this Map)" else p1.key.toString())
                append('=')
                append(if (p1.value === captured) "(this Map)" else p1.value.toString())
            }
        }
        20 -> {
            val scope = p1 as DrawContextHolder
            val holder = captured as PainterHolder
            // The thickness is scaled by density into pixels, so 2 at density 3 gives 6 px.
            val thickness = (holder.thickness.value() as Length).amount
            val px = scope.density() * thickness
            val shapePath = Paths.create()
            val shape = holder.shape
            // If the holder has no shape, the shape is resolved from the local ShapeSet using the
            // fallback key.
            val outline = (shape ?: ShapeSets.resolve(ComposeUtils.getDefault(holder, ShapeSets.local) as ShapeSet, ShapeKeys.fallback))
                .outline(scope.context.size(), scope.context.layoutDirection, scope)
            when (outline) {
                is RectOutline -> GraphicsPath.addRect(shapePath, outline.rect)
                is RoundedOutline -> GraphicsPath.addRoundRect(shapePath, outline.roundRect)
                is PathOutline -> GraphicsPath.addPath(shapePath, outline.path)
            }

            // strip of the given thickness along the bottom edge
            val stripPath = Paths.create()
            // The strip spans the full width from height minus px down to the height; for a 100 by
            // 40 size with px 6 it is (0, 34, 100, 40).
            GraphicsPath.addRect(
                stripPath,
                Bounds(
                    0f,
                    Float.fromBits((scope.context.size() and 0xffffffffL).toInt()) - px,
                    Float.fromBits((scope.context.size() shr 32).toInt()),
                    Float.fromBits((scope.context.size() and 0xffffffffL).toInt())
                )
            )

            val combinedPath = Paths.create()
            // The combined strip-and-shape path is handed to the draw callback together with the
            // holder.
            combinedPath.combine(stripPath, shapePath, 1)
            scope.onDraw(DrawCallback(25, combinedPath, holder))
        }
        21 -> {
            p1 as EffectScope
            val dialog: Dialog = captured as AppDialog
            // The dialog is shown as soon as the effect runs, and the result keeps a reference to
            // it.
            dialog.show()
            EffectResult(dialog, 13)
        }
        22 -> {
            // Unlike kind 1, the high 32 bits are read as a plain integer, so 0x0000012C00000064
            // gives a width of 300.
            val width = ((p1 as PackedSize).packed shr 32).toInt()
            (captured as IntStateHolder).update(width)
            Unit
        }
        23 -> {
            (p1 as Selection).item == captured
        }
        24 -> {
            p1 as RouteEvent
            val value = p1.value
            // Only a token with no holder gets the captured holder attached, in a copy of the
            // event; every other event is returned as it is.
            when {
                value is TokenA && value.holder == null -> p1.copy(value = TokenA(value.text, captured as TokenHolder))
                value is TokenB && value.holder == null -> p1.copy(value = TokenB(value.text, captured as TokenHolder))
                else -> p1
            }
        }
        25 -> {
            // No elements are added; this only fails with a NullPointerException when captured is
            // null.
            p1 as DescriptorBuilder
            // the captured serializer must be present
            captured!!
            Unit
        }
        26 -> {
            // Formats the element as "name: descriptorName" for the given index.
            val index = p1 as Int
            "${(captured as Descriptor).elementName(index)}: ${captured.elementDescriptor(index).name()}"
        }
        27 -> {
            p1 as DescriptorBuilder
            val codec = captured as TripleCodec
            // Elements are added in first, second, third order, matching the codec's three parts.
            p1.element("first", codec.first.descriptor)
            p1.element("second", codec.second.descriptor)
            p1.element("third", codec.third.descriptor)
            Unit
        }
        28 -> {
            // Both this kind and the else branch pass the captured client object and the argument
            // straight to static helpers.
            HttpClient.g(captured as HttpClient, p1 as Throwable?)
        }
        else -> HttpClientConfig.f(captured as HttpClientPlugin<*, *>, p1 as HttpClient)
    }
}
