/*
 * Handle to a database: transactions, statement compilation, raw SQL, cursor queries, updates,
 * write-ahead-logging control and lock checks. It extends Closeable, so callers release it with
 * close.
 */
package db;

import query.SqliteQuery;

import android.content.ContentValues;
import android.database.Cursor;

import statement.SqliteStatementCompat;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    SqliteStatementCompat compileStatement(String sql);

    void disableWriteAheadLogging();

    void endTransaction();

    void execSql(String sql);

    void execWithArgs(Object[] args);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    Cursor query(SqliteQuery query);

    void setTransactionSuccessful();

    int update(ContentValues contentValues, Object[] args);

    void yieldIfContendedSafely();
}
