package app.ui.text

/** How favourites sync's channel search is sorted (the search's own set of orders). */
enum class ChannelSortOrder {
    ALPHA_ASC,
    ALPHA_DESC,
    DATE_ADDED,
    GROUP,
    RANK,
}
