/*
 * Downloads the leaderboard and decodes it as a list of scores; if the request or decoding fails,
 * it logs the error and returns an empty list.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.GameScore

suspend fun AppContainer.fetchLeaderboard(): List<GameScore> {
    return try {
        val jsonStr = autoUpdateApi.getLeaderboard().string()
        ContentTypes.jsonFormat.decodeFromString<List<GameScore>>(jsonStr)
    } catch (e: Exception) {
        DebugLogger.log("Failed to fetch leaderboard: ", e.message, "GAMES_DEBUG")
        emptyList()
    }
}
