/*
 * Provides a three-argument composable callback with two behaviours chosen by tag. Tag 0 builds a
 * card from a label composable and a click handler that is created once and then reused from the
 * composer. Any other tag fills in bits of the flags from the scope and forwards scope and index
 * to onPlaylistClick. onPlaylistClick must be a Function0 for tag 0 and a z0.c_2 for other tags,
 * or the cast fails.
 */
package app.ui.components

import app.functions.o1_2

@Suppress("UNCHECKED_CAST")
class OutlinedCardLambda(val onPlaylistClick: Function<*>, val index: Int, val tag: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.tag) {
            0 -> {
                p1 as E.D_2
                val composer = p2 as r0.q_2
                val flags = p3 as Int
                if (composer.V(flags and 1, (flags and 0x11) != 16)) {
                    val label = z0.d_2.e(-379763270, CardLabelLambda(this.index), composer)
                    val modifier = F0.p_2.a
                    val onClick = this.onPlaylistClick as Function0<*>
                    // A new ClickLambda is made and stored with q0 only when f(onClick) is true or
                    // Q() returns the r0.m.a marker. Otherwise the value from Q() is reused.
                    val invalid = composer.f(onClick)
                    var clickHandler = composer.Q()
                    if (invalid || clickHandler === r0.m.a) {
                        clickHandler = ClickLambda(onClick, 1)
                        composer.q0(clickHandler)
                    }
                    o1_2.a(
                        label,
                        y.y_2.l(modifier, false, null, null, clickHandler as Function0<*>, 15),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        6,
                        508
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                val scope = p1 as G.c_2
                val composer = p2 as r0.q_2
                var flags = p3 as Int
                // If bits 1-2 are both clear, they are set to 4 when f(scope) is true and to 2
                // otherwise. For example, flags 0 becomes 4 or 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                // The forwarded flags keep only bits 1-3 (mask 0xe) of the adjusted value.
                if (composer.V(flags and 1, (flags and 0x13) != 18)) {
                    (this.onPlaylistClick as z0.c_2).invoke(scope, this.index, composer, flags and 0xe)
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}
