/*
 * Room access to Cloud Services' accounts: accounts() re-emits the whole table in id order
 * whenever it changes, and getById gives null for an unknown id.
 */
package app.playlist.repository

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.webdav.data.WebdavAccount
import kotlinx.coroutines.flow.Flow

@Dao
interface WebdavAccountDao {
    @Query("SELECT * FROM webdav_accounts ORDER BY id")
    fun accounts(): Flow<List<WebdavAccount>>

    @Query("SELECT * FROM webdav_accounts WHERE id = :id")
    suspend fun getById(id: Int): WebdavAccount?

    @Insert
    suspend fun insert(account: WebdavAccount)

    @Delete
    suspend fun delete(account: WebdavAccount)
}
