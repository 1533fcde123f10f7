package app.playlist

import kotlinx.serialization.Serializable

/** The panel's media library (panel-api/media.php): the file names of its images and videos. */
@Serializable
data class AdminMediaResponse(
    val images: List<String> = emptyList(),
    val videos: List<String> = emptyList(),
)
