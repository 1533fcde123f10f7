/*
 * Adds a nullable user_agent text column to playlists, moving the schema from version 11 to 12,
 * with existing rows set to NULL.
 */
package com.m3u.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

public class M3UDatabase_AutoMigration_11_12_Impl : Migration {
  public constructor() : super(11, 12)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `playlists` ADD COLUMN `user_agent` TEXT DEFAULT NULL")
  }
}
