/*
 * Lays out a scaffold in two parts: kind 0 is the measure policy and kind 1 recomposes
 * NavigationScaffold with the same three values. Measurement subcomposes the navigation slot
 * before the content, because the content's padding and constraints depend on the navigation size.
 * z4 then arranges both sets of placeables for the given position.
 */
package app.browser.ui

import E.r0_2
import d1.V_2
import d1.l0_2
import d1.t0_2
import e9.C_2
import f9.t_2
import app.functions.p0_2
import app.functions.z4
import app.host.q_2
import s9.n

// Measures the navigation slot first, then places the main content above or beside it.
class SubcomposeMeasureLambda : n<Any?, Any?, Any?> {
    val kind: Int
    val position: NavigationPosition
    val navigation: z0.c_2
    val content: z0.c_2

    /**
     * marker is ignored; this overload only selects kind 1.
     */
    constructor(position: NavigationPosition, navigation: z0.c_2, content: z0.c_2, marker: Int) {
        kind = 1
        this.position = position
        this.navigation = navigation
        this.content = content
    }

    constructor(navigation: z0.c_2, position: NavigationPosition, content: z0.c_2) {
        kind = 0
        this.navigation = navigation
        this.position = position
        this.content = content
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val subcomposeMeasureScope = first as t0_2
                val constraints = second as D1.a_2
                val maxWidth = D1.a_2.i(constraints.a)
                val maxHeight = D1.a_2.h(constraints.a)
                // Both slots are measured against constraints derived from the incoming ones
                // through D1.a_2.b.
                val placeholderConstraints = D1.a_2.b(constraints.a, 0, 0, 0, 0, 10)
                val navigationPlaceables: List<l0_2> = subcomposeMeasureScope.c0(
                    ScaffoldSlot.Navigation,
                    navigation
                ).map { (it as V_2).E(placeholderConstraints) }
                // With no navigation placeables, both width and height fall back to 0, so the
                // content gets no padding or width reduction.
                val navigationWidth = navigationPlaceables.maxOfOrNull { it.c } ?: 0
                val navigationHeight = navigationPlaceables.maxOfOrNull { it.f } ?: 0
                val paddingValues: r0_2 = when (position) {
                    NavigationPosition.Bottom -> {
                        // Bottom navigation reserves its measured height as bottom padding,
                        // converted by Q; every other position passes zero padding.
                        E.e_2.d(0.0f, 0.0f, 0.0f, subcomposeMeasureScope.Q(navigationHeight), 7)
                    }
                    else -> E.e_2.b(0.0f, 0.0f, 3)
                }
                val contentPlaceables = subcomposeMeasureScope.c0(
                    ScaffoldSlot.MainContent,
                    z0.c_2(p0_2(25, content, paddingValues), true, -1892502690)
                ).map {
                    when (position) {
                        NavigationPosition.Bottom -> (it as V_2).E(placeholderConstraints)
                        else -> (it as V_2).E(D1.b_2.j(-navigationWidth, placeholderConstraints, 0, 2))
                    }
                }
                val measuredPlaceables = z4(
                    position,
                    contentPlaceables,
                    navigationPlaceables,
                    maxHeight,
                    navigationHeight,
                    navigationWidth
                )
                // The layout always takes the full maximum width and height of the incoming
                // constraints.
                return subcomposeMeasureScope.E0(maxWidth, maxHeight, t_2.c, measuredPlaceables)
            }
            else -> {
                val composer = first as q_2
                // Flags come from r0.h_2.N(439) rather than from any incoming value.
                val flags = r0.h_2.N(439)
                NavigationScaffold(position, navigation, content, composer, flags)
                return C_2.a
            }
        }
    }
}
