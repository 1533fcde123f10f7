/*
 * Each invocation calls the store's e with the same key string that the Resume step passes.
 */
package app.scaffold.pop

class PopUntilScaffoldValueChangeWait(
    private val store: l0.b_2
) {
    suspend operator fun invoke(scope: H9.C_2) {
        store.e("PopUntilScaffoldValueChange")
    }
}
