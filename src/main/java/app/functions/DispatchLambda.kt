/*
 * Implements one two-argument function object whose mode, fixed in the constructor, picks one of
 * twenty-nine numbered bodies or a fallback in invoke. Each branch casts both arguments to its own
 * expected types, so a caller must pair a mode with matching arguments or the call fails with a
 * cast exception. Several branches gate composable content on a change mask, two fold coroutine
 * context elements, and mode 27 builds a mode-28 instance of this class.
 */
package app.functions

import androidx.compose.material3.adaptive.layout.TwoPaneExpansionStateKeyImpl
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.HttpParserKt
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.internals.CharsKt
import io.ktor.server.auth.OAuthServerSettings
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.CIOKt
import io.ktor.server.request.ApplicationRequest
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Shared two-argument callback; the mode selects which body runs.
class DispatchLambda : (Any?, Any?) -> Any? {
    /**
     * Read on every invoke: values 0 to 28 select a numbered branch, and any other value,
     * including a negative one, reaches the else branch that shows the SAVE text.
     */
    val mode: Int

    /**
     * Whatever the argument, this constructor yields the mode-8 callback.
     */
    constructor(ignored: Int) {
        mode = 8
    }

    constructor(mode: Int, marker: Byte) {
        this.mode = mode
    }

    override fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        // Modes 0 and 6 make the same call, as do modes 1 and 3, and each returns whatever the
        // called member returns.
        0 -> (first as d1.V_2).c(second as Int)
        1 -> (first as d1.V_2).w(second as Int)
        // Mode 2 ignores its first argument and returns the current value held by the sheet's
        // draggable state.
        2 -> (second as SwipeSheetState).draggableState.c.value as SwipeSheetValue
        3 -> (first as d1.V_2).w(second as Int)
        4 -> (first as d1.V_2).A(second as Int)
        5 -> (first as d1.V_2).X(second as Int)
        6 -> (first as d1.V_2).c(second as Int)
        7 -> {
            val composer = first as r0.q_2
            val changed = second as Int
            // Passes bit 0 of the mask and whether its low two bits differ from 2. A mask of 2
            // passes (0, false) and a mask of 3 passes (1, true). When the call returns false,
            // only Y runs and h8.a_2.a is not called.
            if (composer.V(changed and 1, (changed and 3) != 2)) {
                h8.a_2.a(0, composer)
            } else {
                composer.Y()
            }
            Unit
        }
        8 -> {
            val composer = first as r0.q_2
            h8.a_2.a(r0.h_2.N(1), composer)
            Unit
        }
        9 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Fold step that joins element strings. An empty accumulator yields the element alone,
            // so folding A and then B gives "A, B" with no leading separator.
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        10 -> {
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            var combined: CoroutineContext = element
            // Removing the element's key first means an element replaces any earlier one with the
            // same key. If nothing else remains, the element alone is the result.
            val removed = acc.minusKey(element.key)
            if (removed !== EmptyCoroutineContext) {
                val interceptorKey = i9.d_2.c
                val interceptor = removed[interceptorKey] as i9.e_2?
                if (interceptor == null) {
                    combined = i9.b_2(element, removed)
                } else {
                    val left = removed.minusKey(interceptorKey)
                    // The interceptor is always kept outermost
                    combined = if (left === EmptyCoroutineContext) {
                        i9.b_2(interceptor, combined)
                    } else {
                        i9.b_2(interceptor, i9.b_2(element, left))
                    }
                }
            }
            combined
        }
        11 -> HttpRequestRetryConfig.g(first as HttpRetryModifyRequestContext, second as HttpRequestBuilder)
        12 -> BuildersKt.b(first as URLBuilder, second as URLBuilder)
        13 -> BuildersKt.q(first as URLBuilder, second as URLBuilder)
        14 -> ConnectionOptions.a(first as e9.l_2, second as Int)
        15 -> ConnectionOptions.Companion.b(first as Char, second as Int)
        16 -> ConnectionOptions.Companion.a(first as Char, second as Int)
        17 -> HttpParserKt.a(first as Char, second as Int)
        18 -> HttpParserKt.b(first as Char, second as Int)
        19 -> AsciiCharTree.Companion.b(first as CharSequence, second as Int)
        20 -> CharsKt.a(first as HttpMethod, second as Int)
        21 -> OAuthServerSettings.OAuth2ServerSettings.c(first as URLBuilder, second as ApplicationRequest)
        22 -> PreCompressedResponse.b(first as String, second as String)
        23 -> CIOKt.a(first as Throwable, second as i9.c_2)
        24 -> CIOKt.b(first as Throwable, second as i9.c_2)
        25 -> {
            val composer = first as r0.q_2
            val changed = second as Int
            if (!composer.V(changed and 1, (changed and 3) != 2)) {
                composer.Y()
            }
            Unit
        }
        26 -> {
            val state = second as j0.y_2
            val entry = state.a()
            // A null entry contributes 0. The last argument is the payload of the current value
            // only for the two known value types, and null otherwise.
            val entryValue = if (entry != null) entry.a() else 0
            val index = state.a.h()
            val fraction = state.b.h()
            val offset = state.c.h()
            val current = state.a()
            f0.d_2.P(
                index, fraction, offset, entryValue,
                if (current is j0.r_2) current.a else if (current is j0.q_2) current.a else null
            )
        }
        27 -> {
            val scope = first as C0.c_2
            val key = second as j0.A_2
            // Only a TwoPaneExpansionStateKeyImpl key gets a saved value; any other key produces
            // the flag 0 with a null value.
            val isImpl = if (key is TwoPaneExpansionStateKeyImpl) 1 else 0
            val saved: Any? = if (isImpl == 0) {
                null
            } else {
                // A new mode-28 instance is handed to C0.n.b, and the resulting f is invoked with
                // the scope and key. Mode 28 itself reads only the key's two fields.
                val saver = C0.n.b(DispatchLambda(28, 0.toByte()), io.ktor.util.collections.b_2(12))
                val implKey = key as TwoPaneExpansionStateKeyImpl
                (saver.f as (Any?, Any?) -> Any?).invoke(scope, implKey)
            }
            f0.d_2.P(isImpl, saved)
        }
        28 -> {
            // Ignores the first argument; key fields a and b are spread, in that order, into one
            // call.
            val paneKeys = arrayOfNulls<j0.d0>(2)
            val key = second as TwoPaneExpansionStateKeyImpl
            paneKeys[0] = key.a
            paneKeys[1] = key.b
            f0.d_2.P(*paneKeys)
        }
        else -> {
            // The fallback for any unlisted mode uses the same mask test as modes 7 and 25 before
            // showing the SAVE label.
            val composer = first as r0.q_2
            val changed = second as Int
            if (composer.V(changed and 1, (changed and 3) != 2)) {
                TextComposable.text(
                    "SAVE", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    262142
                )
            } else {
                composer.Y()
            }
            Unit
        }
    }
}
