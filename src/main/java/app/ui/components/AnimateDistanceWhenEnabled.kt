package app.ui.components

import kotlinx.coroutines.CoroutineScope

/** When enabled, passes [distance] divided by the current size on to [label]. */
class AnimateDistanceWhenEnabled(
    val label: J.w_2,
    val distance: Float,
    val enabledState: r0.e1_2<Boolean>,
    val sizeState: r0.e1_2<Number>,
) {
    suspend fun invoke(roundedValue: CoroutineScope): Any? {
        if (enabledState.value) {
            // Float division. For example, distance 50 over size 200 passes 0.25. A size of 0
            // yields infinity or NaN.
            val pos = distance / (sizeState.value).toFloat()
            // Skipped entirely while disabled. Unit is returned either way.
            A.q_2.o(label, pos)
        }
        return Unit
    }
}
