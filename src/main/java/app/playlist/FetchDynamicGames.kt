/*
 * Downloads the browser games list and decodes it as a JSON array of DynamicGame; any network or
 * parse error is logged under GAMES_DEBUG and gives an empty list.
 */
package app.playlist

import app.ui.DebugLogger
import kotlinx.serialization.builtins.ListSerializer

class FetchDynamicGames(private val repository: PlaylistSyncRepository) {
    suspend operator fun invoke(): List<DynamicGame> {
        return try {
            val jsonString = repository.autoUpdateApi.getBrowserGames().string()
            ContentTypes.jsonFormat.decodeFromString(ListSerializer(DynamicGame.serializer()), jsonString)
        } catch (e: Exception) {
            DebugLogger.warn("Failed to fetch dynamic games: ", e.message, "GAMES_DEBUG")
            emptyList()
        }
    }
}
