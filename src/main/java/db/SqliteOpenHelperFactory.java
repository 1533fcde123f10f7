/*
 * Builds a SqliteOpenHelper from a Colors configuration object.
 */
package db;

public interface SqliteOpenHelperFactory {
    SqliteOpenHelper create(Colors configuration);
}
