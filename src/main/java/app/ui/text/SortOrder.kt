package app.ui.text

/** How a channel list is ordered: as stored, by title either way, or newest first. */
enum class SortOrder { UNSPECIFIED, ASC, DESC, RECENTLY }
