/*
 * Drives currentValue to zero frame by frame: each pass of the loop hands a FrameAnimationLambda
 * to r0.h_2.x(coroutineContext).W and then calls onEnd, until the value is within 0.01 of zero. A
 * non-zero remainder gets one final DispatchLambda2 of kind 5. The finally block resets the frame
 * time, the velocity and the animating flag even when the loop throws or is cancelled.
 */
package app.ui

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimationRunner(factory: w.k0_2) {
    @JvmField
    var animating = false
    @JvmField
    val velocityHolder: app.lambda.G0_2 = factory.a(w.d_2.j)
    @JvmField
    var velocityState: w.n = zeroVelocity
    @JvmField
    var lastFrameTime = Long.MIN_VALUE
    @JvmField
    var currentValue = 0f
    suspend fun animateToZero(onUpdate: MultiActionLambda, onEnd: ActionDispatcher) {
        try {
            if (animating) D.b_2.c("animateToZero called while previous animation is running")
            // Falls back to 1 when the context has no such element.
            val draggable = (coroutineContext[F0.c_2.G] as F0.u_2?)?.S() ?: 1f
            animating = true

            while (!(abs(currentValue) < 0.01f)) {
                val frameLambda = FrameAnimationLambda(this, draggable, onUpdate)
                r0.h_2.x(coroutineContext).W(frameLambda)
                onEnd.invoke()
                // With draggable at 0 the loop stops after one frame, and the snap step handles
                // any remainder.
                if (draggable == 0f) break
            }
            if (abs(currentValue) != 0f) {
                // Snap to zero
                val snapAction = DispatchLambda2(5, this, onUpdate)
                r0.h_2.x(coroutineContext).W(snapAction)
                onEnd.invoke()
            }
        } finally {
            // Same bit pattern as Long.MIN_VALUE, the field's initial value, so the next run
            // starts from the same state as a new instance.
            lastFrameTime = 0x8000000000000000u.toLong()
            velocityState = zeroVelocity
            animating = false
        }
    }
    companion object {
        @JvmField
        val zeroVelocity = w.n(0f)
    }
}
