/*
 * Each collection of this cold flow requests the alert once and emits a single value: the decoded
 * alert if it is active, otherwise null, which also covers fetch or decoding errors.
 */
package app.playlist

import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AppContainer.fetchAlerts(): Flow<AppAlert?> {
    return flow {
        val result = try {
            val rawJson = autoUpdateApi.getAlert()
            val alert = ContentTypes.jsonFormat.decodeFromString<AppAlert>(rawJson)
            if (alert.active) {
                alert
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        emit(result)
    }
}
