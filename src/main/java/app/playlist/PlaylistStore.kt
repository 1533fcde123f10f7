package app.playlist

import app.channel.PlaylistEntity
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.model.Playlist

/** The playlists a Stalker import writes, over the app's playlists table. */
class PlaylistStore(private val playlistDao: PlaylistDao) {
    suspend fun findById(id: String): PlaylistEntity? =
        playlistDao.get(id)?.let { PlaylistEntity(name = it.title, id = it.url) }

    /** A stored playlist keeps its other fields and takes the new name. */
    suspend fun upsert(entity: PlaylistEntity) {
        val playlist = playlistDao.get(entity.id)?.copy(title = entity.name) ?: Playlist(title = entity.name, url = entity.id)
        playlistDao.insertOrReplace(playlist)
    }
}
