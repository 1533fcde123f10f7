/*
 * Bundles several callbacks into one function object: selector picks the branch, and the branch
 * casts the argument and the current state.value to the types it needs. Selectors 0 and 4 to 6
 * pass the numeric value to both p and q, 8 and 9 pass it to c, and 3 and 7 call O0.d_2.o0. Any
 * other selector packs the result of n0 into the high 32 bits of a Long. For example, 12 gives 12
 * shl 32 = 51539607552, with the low bits 0. A mismatched selector, argument or value type fails
 * with ClassCastException.
 */
package app.ui.components

import androidx.compose.runtime.State

class GraphicsLayerBlock(
    private val state: State<Any?>,
    private val selector: Int
) : (Any?) -> Any? {
    /**
     * state.value is read on every call, so each invocation uses the latest value rather than one
     * captured at construction.
     */
    override fun invoke(p0: Any?): Any? = when (selector) {
        0 -> {
            val scope = p0 as M0.N_2
            scope.p((state.value as Number).toFloat())
            scope.q((state.value as Number).toFloat())
            Unit
        }
        1 -> {
            val scope = p0 as M0.N_2
            // The branch multiplies I.a() by the c field of the D1.f_2 value and passes the
            // product to E.
            val dp = (state.value as D1.f_2).c
            scope.E(scope.I.a() * dp)
            Unit
        }
        2 -> {
            val scope = p0 as M0.N_2
            // With a value of 0 the j call is skipped entirely; otherwise the same number is
            // passed twice to M0.p_2, with 0 as the last argument.
            if ((state.value as Number).toFloat() != 0f) {
                scope.j(M0.p_2((state.value as Number).toFloat(), (state.value as Number).toFloat(), 0))
            }
            Unit
        }
        3 -> {
            val scope = p0 as f1.I_2
            scope.b()
            O0.d_2.o0(
                scope,
                M0.u_2.b(M0.u_2.b, (state.value as Number).toFloat(), 0f, 0f, 0f, 14),
                0L,
                0L,
                0f,
                0,
                126
            )
            Unit
        }
        4 -> {
            val scope = p0 as M0.N_2
            scope.p((state.value as Number).toFloat())
            scope.q((state.value as Number).toFloat())
            Unit
        }
        5 -> {
            val scope = p0 as M0.N_2
            scope.p((state.value as Number).toFloat())
            scope.q((state.value as Number).toFloat())
            Unit
        }
        6 -> {
            val scope = p0 as M0.N_2
            scope.p((state.value as Number).toFloat())
            scope.q((state.value as Number).toFloat())
            Unit
        }
        7 -> {
            val scope = p0 as O0.d_2
            val color = (state.value as M0.u_2).a
            // When the color equals M0.u_2.n by c, nothing is drawn.
            if (!M0.u_2.c(color, M0.u_2.n)) {
                O0.d_2.o0(scope, color, 0L, 0L, 0f, 0, 126)
            }
            Unit
        }
        8 -> {
            (p0 as M0.N_2).c((state.value as Number).toFloat())
            Unit
        }
        9 -> {
            (p0 as M0.N_2).c((state.value as Number).toFloat())
            Unit
        }
        // x in pixels packed into the high 32 bits, y = 0
        else -> D1.j_2(
            ((p0 as D1.c_2).n0((state.value as D1.f_2).c).toLong() shl 32) or (0L and 0xffffffffL)
        )
    }
}
