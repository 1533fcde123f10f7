package app.database

import androidx.sqlite.SQLiteConnection

// Hands a relation map to one of the owner's two loaders, chosen by caseIndex
class MapLoadFunction(
    val owner: RelationMapLoader,
    val connection: SQLiteConnection,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Input must be the map type cast below. The result is always Unit, whatever the loader
     * returns.
     */
    override fun invoke(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = input as t.e_2<Any?, Any?>
        when (caseIndex) {
            0 -> owner.loadFirst(connection, map)
            else -> owner.loadSecond(connection, map)
        }
        return Unit
    }
}
