/*
 * Calls body with owner.o and the Triple's first two elements; the third is ignored.
 */
package app.ui

class CollectLambda(val body: suspend (E_2, Y_2, Any?) -> Any?, val owner: F_2) : suspend (Triple<*, *, *>) -> Unit {
	override suspend fun invoke(values: Triple<*, *, *>) {
		body(owner.o as E_2, values.first as Y_2, values.second)
	}
}
