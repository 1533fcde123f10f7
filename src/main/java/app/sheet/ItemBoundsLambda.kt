/*
 * Either computes a rectangle for an item or forwards a call, chosen by classId: 0 looks the index
 * up through first's b as an EpgProgram and places it by time, and any other value unpacks a Long
 * offset and hands it with the captured objects to w.d_2.n.
 */
package app.sheet

import epg.EpgProgram
import epg.GuideTimeline

class ItemBoundsLambda(
    val first: Any?,
    val gap: Float,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                val index = value as Int
                val program = (first as M4.c_2).b(index) as EpgProgram?
                val bounds: X8.a_2
                if (program != null) {
                    val hourSizeState = fourth as r0.e1_2
                    val hourSize = (hourSizeState.value as Number).toFloat()
                    val guideStart = (second as GuideTimeline).startTime
                    val programStart = program.startTime
                    // one hour in milliseconds; times are scaled by the size of one hour
                    val hourMillis = 3600000L.toFloat()
                    // Top is three gaps plus the start offset scaled by hourSize; e.g. gap 4,
                    // hourSize 240 and a start 1,800,000 ms after the guide start give 12 + 120 =
                    // 132, and a 90-minute program is 360 - 4 = 356 tall.
                    val top = 3 * gap + hourSize * (programStart - guideStart) / hourMillis
                    // Width is what D1.a_2.i returns for boxScope.b, less two gaps, clamped at
                    // zero like the height.
                    val availableWidth = D1.a_2.i((third as E.A_2).b) - 2 * gap
                    val width = if (availableWidth < 0.0f) 0.0f else availableWidth
                    val duration =
                        (hourSizeState.value as Number).toFloat() * (program.endTime - programStart) / hourMillis - gap
                    val height = if (duration < 0.0f) 0.0f else duration
                    bounds = X8.a_2(gap, top, width, height)
                } else {
                    // An index with no program gets an all-zero rectangle.
                    bounds = X8.a_2(0.0f, 0.0f, 0.0f, 0.0f)
                }
                return bounds
            }

            else -> {
                val offset = value as Long
                val holder = (first as kotlin.jvm.internal.Ref.ObjectRef<*>).element
                // holder!! throws if the Ref still holds null.
                w.d_2.n(holder!! as w.k_2, offset, gap, second as w.h_2, third as w.m, fourth as (Any?) -> Unit)
                return Unit
            }
        }
    }
}
