/*
 * Runs one of two single-row updates on workspec, binding id as the new value and workspecId to
 * match the row. caseIndex 0 sets schedule_requested_at and returns CubicBuilder.changes for the
 * connection, while any other value sets last_enqueue_time and returns Unit.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import app.util.CubicBuilder

class UpdateFunction(
    val id: Long,
    val workspecId: String,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
                try {
                    statement.bindLong(1, id)
                    statement.bindText(2, workspecId)
                    // The update is stepped before CubicBuilder.changes is called on the same
                    // connection, and the statement is closed in finally even if either throws.
                    statement.step()
                    val result = CubicBuilder.changes(connection)
                    result
                } finally {
                    statement.close()
                }
            }
            else -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    statement.bindLong(1, id)
                    statement.bindText(2, workspecId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
