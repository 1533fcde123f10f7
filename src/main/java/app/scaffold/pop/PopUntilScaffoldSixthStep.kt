/*
 * Each invocation passes HomeRoute to the store's f, the same as the eleventh step.
 */
package app.scaffold.pop

import app.ui.components.HomeRoute

class PopUntilScaffoldSixthStep(private val store: l0.b_2) {
    suspend operator fun invoke(scope: H9.C_2) {
        store.f(j0.i_2.b, HomeRoute)
    }
}
