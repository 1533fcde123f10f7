/*
 * Each invocation passes the LibraryRoute destination to the store's f, with j0.i_2.b first.
 */
package app.scaffold.pop

import app.ui.components.LibraryRoute

class PopUntilScaffoldThirdStep(private val store: l0.b_2) {
    suspend operator fun invoke(scope: H9.C_2) {
        store.f(j0.i_2.b, LibraryRoute)
    }
}
