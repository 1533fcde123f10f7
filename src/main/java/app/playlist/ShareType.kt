package app.playlist

/** A Stalker portal's content type, under the type name the portal's requests carry. */
enum class ShareType(val type: String) {
    LIVE("itv"),
    VOD("vod"),
    SERIES("series")
}

/** The content type under the name CreateLinkResolver takes it. */
typealias SearchEngineOption = ShareType
