package app.media.playback

import androidx.media3.datasource.DefaultHttpDataSource
import com.m3u.core.architecture.preferences.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One of the engine's playback preferences as it changes: kind 1 the connect timeout (Long), 2 rtmp,
 * 3 tunneling (Boolean).
 */
class PreferenceValueReader(private val controller: SessionRevokeTask, private val kind: Int) : () -> Flow<Any> {
    override fun invoke(): Flow<Any> = controller.settings.data.map { preferences ->
        when (kind) {
            1 -> preferences[PreferencesKeys.CONNECT_TIMEOUT] ?: DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS.toLong()
            2 -> preferences[PreferencesKeys.RTMP] ?: false
            else -> preferences[PreferencesKeys.TUNNELING] ?: false
        }
    }
}
