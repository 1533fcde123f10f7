package app.ui.components

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/** Stores the new visibility in [label]; hiding waits 400 ms first. */
class QuickVisibility(
    val label: androidx.compose.runtime.MutableState<Boolean>,
) {

    suspend operator fun invoke(flag: Boolean) {
        if (!flag) {
            delay(400.milliseconds)
        }
        label.value = flag
    }
}
