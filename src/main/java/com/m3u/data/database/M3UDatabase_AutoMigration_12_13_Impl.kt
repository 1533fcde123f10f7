/*
 * Moves streams from version 12 to 13 by rebuilding the table, because SQLite's ALTER TABLE cannot
 * change column constraints or defaults in place.
 */
package com.m3u.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

public class M3UDatabase_AutoMigration_12_13_Impl : Migration {
  public constructor() : super(12, 13)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlistUrl` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0)")
    // Copying id explicitly keeps every stream's primary key, so rows elsewhere that refer to a
    // stream id still match after the rebuild.
    connection.execSQL("INSERT INTO `_new_streams` (`url`,`group`,`title`,`cover`,`playlistUrl`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`) SELECT `url`,`group`,`title`,`cover`,`playlistUrl`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen` FROM `streams`")
    connection.execSQL("DROP TABLE `streams`")
    connection.execSQL("ALTER TABLE `_new_streams` RENAME TO `streams`")
    // Dropping the old table also dropped its indexes, so both are recreated on the renamed table.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_streams_playlistUrl` ON `streams` (`playlistUrl`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)")
  }
}
