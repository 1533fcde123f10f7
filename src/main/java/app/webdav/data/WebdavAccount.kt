package app.webdav.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A WebDAV, Nextcloud or ownCloud account of Cloud Services; [type] is "webdav", "nextcloud" or "owncloud". */
@Entity(tableName = "webdav_accounts")
data class WebdavAccount(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "username")
    val username: String?,
    @ColumnInfo(name = "password")
    val password: String?,
    @ColumnInfo(name = "type")
    val type: String,
) {
    /** The server URL the account's paths are listed under. */
    val baseUrl: String get() = url
}
