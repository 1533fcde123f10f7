/*
 * Runs as a callback in one of three modes. Modes 0 and 1 set alpha and an offset on an M0.N_2
 * from a clamped e1_2 value. Mode 2, set only by the x0_2 constructor, treats its argument as a
 * Long frame time and calls n and h on the x0_2. The state field holds whatever the constructor
 * received, so any mode other than 0 or 1 needs an x0_2 there.
 */
package app.tvguide.ui

import app.host.e1_2
import app.host.h0_2
import app.lambda.x0_2

class RevealGraphicsLambda : (Any?) -> Any? {
    val mode: Int
    val maxOffset: Float
    val state: Any

    constructor(maxOffset: Float, state: e1_2<*>, mode: Int) {
        this.mode = mode
        this.maxOffset = maxOffset
        this.state = state
    }

    constructor(transition: x0_2, maxOffset: Float) {
        this.mode = 2
        this.state = transition
        this.maxOffset = maxOffset
    }

    override fun invoke(p: Any?): Any? {
        when (mode) {
            0 -> {
                return invokeTrailing(p as M0.N_2)
            }
            1 -> {
                return invokeLeading(p as M0.N_2)
            }
        }
        return invokeChannelGroup(p as Long)
    }

    private fun invokeLeading(graphicsLayer: M0.N_2): Any? {
        val state = state as e1_2<*>
        // With maxOffset 40, a value of 1.25 gives alpha 0.25 and passes 0.75 × 40 = 30 to E.
        var alpha = (state.value as Number).toFloat() - 1F
        if (alpha < 0F) alpha = 0F
        if (alpha > 1F) alpha = 1F
        graphicsLayer.c(alpha)
        graphicsLayer.E((1F - alpha) * maxOffset)
        return Unit
    }

    private fun invokeTrailing(graphicsLayer: M0.N_2): Any? {
        val state = state as e1_2<*>
        // A value of 0.25 gives alpha 0.75, so E receives a quarter of maxOffset.
        var alpha = 1F - (state.value as Number).toFloat()
        if (alpha < 0F) alpha = 0F
        if (alpha > 1F) alpha = 1F
        graphicsLayer.c(alpha)
        graphicsLayer.E((1F - alpha) * maxOffset)
        return Unit
    }

    // Frame callback: records the start time on the first frame and advances the transition,
    // scaling the elapsed time when the scale is not zero.
    private fun invokeChannelGroup(value: Long): Any? {
        val channelGroup = state as x0_2
        if (!channelGroup.g()) {
            val startTime = channelGroup.g
            // Long.MIN_VALUE marks an unset start: the first frame stores its time and sets the
            // Boolean state in channelGroup.a.a to true.
            if (startTime.h() == Long.MIN_VALUE) {
                startTime.i(value)
                (channelGroup.a.a as h0_2<Boolean>).value = true
            }
            var newifiedTime = value - startTime.h()
            if (maxOffset != 0F) {
                // Example: start 1000, value 1500 and maxOffset 2 pass 250.0 to Q; h learns
                // whether maxOffset is zero.
                newifiedTime = u9.a_2.Q(newifiedTime / maxOffset.toDouble())
            }
            channelGroup.n(newifiedTime)
            channelGroup.h(newifiedTime, maxOffset == 0F)
        }
        return Unit
    }
}
