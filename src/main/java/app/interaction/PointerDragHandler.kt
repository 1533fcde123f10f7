/*
 * Runs vertical drag detection inside a pointer input scope. Drag start and drag end call the two
 * supplied lambdas. Each drag step goes to a GestureCallbackHandler built with this scope, so the
 * accumulated drag is measured against this area's height.
 */
package app.interaction

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Pointer input handler for vertical drag gestures.
 * Each drag step is passed to a [GestureCallbackHandler].
 */
class PointerDragHandler(
    val `$scope`: () -> Unit,
    val `$localContext`: () -> Unit,
    val `$visible`: Ref.FloatRef,
    val `$block`: (Float) -> Unit,
    val `$window`: Float,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = with(scope) {
        detectVerticalDragGestures(
            onDragStart = { `$scope`() },
            onDragEnd = { `$localContext`() },
            onVerticalDrag = GestureCallbackHandler(
                `$visible`,
                this,
                `$block`,
                `$window`
            )
        )
    }
}
