/*
 * Adapts scrollState to Y0.a_2. Each Long is read by taking its low 32 bits as float bits for the
 * vertical part, and results are built by packVerticalOffset. M handles only negative deltas from
 * source 1, while w handles any delta from source 1; both move the state through A.E_2.b and
 * report the difference as consumed.
 */
package app.tvguide.ui

class SwipeNestedScrollConnection(
    val scrollState: A.F_2<Anchor>,
) : Y0.a_2 {

    override fun M(
        source: Int,
        available: Long
    ): Long {
        val availableY = Float.fromBits(
            (available and 0xFFFFFFFFL).toInt()
        )
        if (availableY < 0F && source == 1) {
            val state = scrollState
            val newOffset = state.i(availableY)
            // If k() is 100 and i(-30) returns 80, -20 is reported as consumed.
            val consumedDelta = newOffset - state.k()
            A.E_2.b(state.o as A.E_2, newOffset)
            return packVerticalOffset(consumedDelta)
        }
        return 0L
    }

    // Settles upward flings while the state is above its lowest anchor; otherwise consumes nothing
    override suspend fun Z(
        available: Long,
    ): D1.q_2 {
        var consumed = available
        val velocityY = D1.q_2.d(consumed)
        val state = scrollState
        val offset = state.k()
        if (velocityY < 0F) {
            val anchors = state.f()
            val anchorKey = anchors.a(Float.NEGATIVE_INFINITY)
            // With no anchor key the bound is NaN. Every comparison with NaN is false, so nothing
            // is consumed.
            if (offset > (if (anchorKey == null) Float.NaN else anchors.c(anchorKey))) {
                state.n(velocityY)
            } else consumed = 0L
        } else consumed = 0L
        return D1.q_2(consumed)
    }

    /**
     * 0F has raw bits 0, so the upper half is always zero and only the low half carries the
     * offset.
     */
    fun packVerticalOffset(offset: Float): Long =
        (0F.toRawBits().toLong() shl 32) or (offset.toRawBits().toLong() and 0xFFFFFFFFL)

    override suspend fun s(
        consumed: Long,
        available: Long,
    ): D1.q_2 {
        val velocityY = D1.q_2.d(available)
        scrollState.n(velocityY)
        // The whole available amount is reported back after n receives its vertical velocity.
        return D1.q_2(available)
    }

    override fun w(
        consumed: Long,
        source: Int,
        available: Long
    ): Long {
        if (source == 1) {
            val state = scrollState
            val newOffset = state.i(
                Float.fromBits(
                    (available and 0xFFFFFFFFL).toInt()
                )
            )
            val consumedDelta = newOffset - state.k()
            A.E_2.b(state.o as A.E_2, newOffset)
            return packVerticalOffset(consumedDelta)
        }
        return 0L
    }
}
