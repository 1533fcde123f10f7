/*
 * Serves two callers. Mode 0 turns a measured size and the swipe state into an anchor map plus a
 * target anchor. Mode 1 drives the composer and passes the stored constraints and threshold to a
 * z0.c_2. The constructor chosen fixes the mode and the types held in state and constraints.
 */
package app.tvguide.ui

import kotlin.jvm.internal.Ref

class SwipeAnchorLambda : (Any?, Any?) -> Any? {
    val mode: Int
    val threshold: Float
    val state: Any
    val constraints: Any

    constructor(threshold: Float, state: SwipeState, constraints: Ref.FloatRef) {
        this.mode = 0
        this.threshold = threshold
        this.state = state
        this.constraints = constraints
    }

    constructor(state: z0.c_2, constraints: D1.a_2, threshold: Float) {
        this.mode = 1
        this.state = state
        this.constraints = constraints
        this.threshold = threshold
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        if (mode == 0) {
            return run {
                // The low 32 bits of a are read as an integer and then converted, so 0x000000C8
                // gives a height of 200.
                val height = ((p1 as D1.l_2).a and 0xffffffffL).toInt().toFloat()
                p2 as D1.a_2
                val revealedPos = height - threshold
                val b = C4.H_2(1)
                // With threshold 48, height 0 puts only Concealed at -48 and height 48 puts it at
                // 0; height 200 gives Concealed at 48 and Revealed at the shared FloatRef value.
                if (height == 0F || height == threshold) {
                    b.m(
                        Anchor.Concealed,
                        revealedPos
                    )
                } else {
                    b.m(
                        Anchor.Concealed,
                        threshold
                    )
                    b.m(
                        Anchor.Revealed,
                        (constraints as Ref.FloatRef).element
                    )
                }
                val keys = b.f as ArrayList<Any?>
                val positions = b.i as FloatArray
                // Positions are cut to the key count, so the map receives arrays of equal length.
                val map = A.Y_2(keys, positions.copyOfRange(0, keys.size))
                // Keep the revealed target only while it is still one of the anchors
                val target = when ((state as SwipeState).c.d.value as Anchor) {
                    Anchor.Concealed -> Anchor.Concealed
                    Anchor.Revealed -> try {
                        // The lookup gives NaN when the key is absent, which triggers the
                        // Concealed fallback.
                        if (map.c(Anchor.Revealed).isNaN()) Anchor.Concealed else Anchor.Revealed
                    } catch (e: Exception) {
                        // Any exception from the lookup also falls back to Concealed.
                        Anchor.Concealed
                    }
                }
                Pair(map, target)
            }
        }
        val composer = p1 as r0.q_2
        val changed = p2 as Int
        // For changed = 2 the second argument is false; for changed = 0 or 3 it is true.
        if (composer.V(
                changed and 1,
                changed and 0x3 != 2
            )
        ) {
            (state as z0.c_2).invoke(
                constraints as D1.a_2,
                threshold,
                composer,
                0
            )
        } else {
            composer.Y()
        }
        return Unit
    }
}
