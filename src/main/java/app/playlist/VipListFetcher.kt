/*
 * Fetches the VIP list and decodes the body as a JSON list of AdminUser. Any network or parse
 * failure is logged and returns an empty list, so callers see the same result as when there are no
 * VIPs.
 */
package app.playlist

import app.ui.DebugLogger
import com.m3u.data.repository.playlist.AdminUser

internal class VipListFetcher(private val remote: PlaylistSyncRepository) {
    suspend operator fun invoke(): List<AdminUser> {
        return try {
            val response = remote.autoUpdateApi.getVips()
            ContentTypes.jsonFormat.decodeFromString<List<AdminUser>>(response.string())
        } catch (e: Exception) {
            DebugLogger.log("Failed to fetch VIP list: ", e.message, "VIP_DEBUG")
            emptyList()
        }
    }
}
