package app.playlist

import com.m3u.data.repository.playlist.AppAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AppContainer.fetchAlerts(): Flow<AppAlert?> {
    return flow {
        try {
            val rawJson = autoUpdateApi.getAlert()
            val alert = ContentTypes.jsonFormat.decodeFromString<AppAlert>(rawJson)
            if (alert.active) {
                emit(alert)
            } else {
                emit(null)
            }
        } catch (e: Exception) {
            emit(null)
        }
    }
}
