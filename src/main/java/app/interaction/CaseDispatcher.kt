/*
 * Acts as one function object whose behaviour is picked by the kind fixed at construction, so a
 * single class can stand in for many different lambdas. Each call casts its argument to the type
 * its branch expects and returns that branch's result. A wrong argument type throws
 * ClassCastException. The branches cover integer division, semantics property setup, serializer
 * lookup, animated content transitions, a keyframe setup and Ktor client helpers. Any kind outside
 * 0 to 28 falls through to the last branch.
 */
package app.interaction

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.anim.SlideOffsets
import app.functions.R5_2
import app.functions.h2_2
import app.functions.i4_2
import app.functions.o1_2
import ia.d0
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig

class CaseDispatcher(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        // Integer division truncates toward zero, so 13 gives 2 and -13 gives -2.
        0 -> (it as Int) / 6
        1 -> {
            it as SemanticsPropertyReceiver
            Unit
        }
        // The Boolean is only type-checked, and the result is false whatever its value.
        2 -> {
            it as Boolean
            false
        }
        3 -> {
            val kClass = it as z9.d_2
            // Uses the first lookup if it is non-null. Otherwise the fallback runs only when d0.g
            // accepts the class, and the result is null when it does not.
            Ta.l_2.a0(kClass) ?: if (d0.g(kClass)) ea.f_2(kClass) else null
        }
        4 -> {
            val kClass = it as z9.d_2
            val serializer = Ta.l_2.a0(kClass) ?: if (d0.g(kClass)) ea.f_2(kClass) else null
            // Does the same lookup as kind 3, then passes any result found to f0.h_2.n, while a
            // missing result stays null.
            if (serializer != null) f0.h_2.n(serializer) else null
        }
        5 -> {
            it as AnimatedContentTransitionScope<*>
            v.M_2.l(SlideOffsets(23))
        }
        6 -> {
            it as AnimatedContentTransitionScope<*>
            fadeOut()
        }
        7 -> {
            it as AnimatedContentTransitionScope<*>
            fadeIn()
        }
        8 -> {
            it as AnimatedContentTransitionScope<*>
            v.M_2.n(SlideOffsets(23))
        }
        9 -> {
            // Pairs the enter parts of kinds 7 and 5 with the exit parts of kinds 6 and 8 as one
            // content transform, so entering and leaving content animate at the same time.
            it as AnimatedContentTransitionScope<*>
            (fadeIn() + v.M_2.l(SlideOffsets(23))) togetherWith (fadeOut() + v.M_2.n(SlideOffsets(23)))
        }
        10 -> {
            val scope = it as f1.L_2
            // The upper 32 bits of the packed size value.
            scope.c(h0.t_2.f, (scope.b().s() shr 32).toInt())
            scope.c(h0.t_2.e, 0.0f)
            Unit
        }
        11 -> {
            n1.y_2.g(it as SemanticsPropertyReceiver, 0)
            Unit
        }
        12 -> {
            n1.y_2.g(it as SemanticsPropertyReceiver, 1)
            Unit
        }
        13 -> {
            n1.y_2.j(it as SemanticsPropertyReceiver)
            Unit
        }
        14 -> {
            n1.y_2.j(it as SemanticsPropertyReceiver)
            Unit
        }
        15 -> {
            n1.y_2.g(it as SemanticsPropertyReceiver, 0)
            Unit
        }
        16 -> {
            it as SemanticsPropertyReceiver
            Unit
        }
        17 -> {
            it as SemanticsPropertyReceiver
            o1_2.a
            Unit
        }
        18 -> {
            it as i4_2
            h2_2.a
            true
        }
        19 -> {
            n1.y_2.j(it as SemanticsPropertyReceiver)
            Unit
        }
        20 -> {
            (it as SemanticsPropertyReceiver).set(n1.w_2.x, Unit)
            Unit
        }
        21 -> {
            // A 6 second cycle turning in quarter steps up to 360 degrees.
            val config = it as app.lambda.K_2
            // Each later call pairs an angle with a time in milliseconds. The angle holds for 1200
            // ms and then moves 90 degrees over 300 ms, for example 90 at 1500 to 180 at 1800.
            config.a = 6000
            config.a(90.0f, 300).b = p0.H_2.b
            config.a(90.0f, 1500)
            config.a(180.0f, 1800)
            config.a(180.0f, 3000)
            config.a(270.0f, 3300)
            config.a(270.0f, 4500)
            config.a(360.0f, 4800)
            config.a(360.0f, 6000)
            Unit
        }
        22 -> {
            n1.y_2.g(it as SemanticsPropertyReceiver, 3)
            Unit
        }
        23 -> {
            (it as SemanticsPropertyReceiver).set(n1.w_2.l, true)
            Unit
        }
        24 -> {
            it as q1.T_2
            R5_2.a
            Unit
        }
        // Kinds 25 to 28 and the default branch hand the argument to Ktor client helpers.
        25 -> HttpClient.b(it as HttpClient)
        26 -> HttpClientConfig.e(it)
        27 -> HttpClientConfig.a(it as HttpClientEngineConfig)
        28 -> HttpClientJvmKt.a(it as HttpClientConfig<*>)
        else -> HttpClientKt.b(it as HttpClientConfig<*>)
    }
}
