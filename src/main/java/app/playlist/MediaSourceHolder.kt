package app.playlist

/** The portal API URL (portal.php) a category's pages are loaded from. */
class MediaSourceHolder(val baseUrl: String)
