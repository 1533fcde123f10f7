/*
 * Runs as a suspending job that first animates the given Animatable to 1.0 with the shared reset
 * spec, then clears the progress to NaN and empties the tooltip and menu states.
 */
package app.functions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetAnimationJob(
    val animatable: Animatable<Float, AnimationVector1D>,
    val progressState: MutableFloatState,
    val tooltipState: MutableState<Any?>,
    val menuState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the animation ends; if the job is cancelled first, it throws
        // and the three resets below never run.
        animatable.animateTo(1.0f, MotionSpecs.resetSpec)
        progressState.floatValue = Float.NaN
        tooltipState.value = null
        menuState.value = null
    }
}
