/*
 * Writes one Channel into the `streams` table with INSERT OR REPLACE, so a row that clashes on a
 * unique or primary key is deleted and replaced by the new one. createQuery supplies the SQL with
 * twelve placeholders, and bind fills them for each entity in the same order as the column list.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

internal class ChannelDaoImplInsertAdapter : EntityInsertAdapter<Channel>() {
  /**
   * The id placeholder is wrapped in nullif(?, 0), so an entity whose id is 0 is written with a
   * NULL id instead of 0.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Channel) {
    statement.bindText(1, entity.url)
    statement.bindText(2, entity.category)
    statement.bindText(3, entity.title)
    val _tmpCover: String? = entity.cover
    // Nullable text fields are bound as SQL NULL rather than skipped, so every placeholder
    // position is set before the statement runs.
    if (_tmpCover == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCover)
    }
    statement.bindText(5, entity.playlistUrl)
    val _tmpLicenseType: String? = entity.licenseType
    if (_tmpLicenseType == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpLicenseType)
    }
    val _tmpLicenseKey: String? = entity.licenseKey
    if (_tmpLicenseKey == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLicenseKey)
    }
    statement.bindLong(8, entity.id.toLong())
    // Booleans are stored as integers: true binds 1 and false binds 0.
    val _tmp: Int = if (entity.favourite) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmp_1: Int = if (entity.hidden) 1 else 0
    statement.bindLong(10, _tmp_1.toLong())
    statement.bindLong(11, entity.seen)
    val _tmpRelationId: String? = entity.relationId
    if (_tmpRelationId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpRelationId)
    }
  }
}
