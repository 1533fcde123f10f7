package app.channel

/** A playlist of a Stalker import: [id] is its URL, [status] is not stored (null when read back). */
data class PlaylistEntity(
    val name: String,
    val id: String,
    val status: PlaylistStatus? = null,
)

enum class PlaylistStatus {
    LOADING
}
