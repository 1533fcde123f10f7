package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** A shape with rounded corners. */
typealias CornerShape = RoundedCornerShape

fun CornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): CornerShape =
    RoundedCornerShape(topStart = topStart, topEnd = topEnd, bottomEnd = bottomEnd, bottomStart = bottomStart)

/** All four corners rounded by [radius]. */
fun cornerShape(radius: Dp): CornerShape = RoundedCornerShape(radius)
