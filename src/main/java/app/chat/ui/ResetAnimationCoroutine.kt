/*
 * Suspends while animating the value back to 0 over 180 milliseconds.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

internal suspend fun ResetAnimationCoroutine(animatable: Animatable<Float, *>) {
    animatable.animateTo(0f, tween(180))
}
