package app.ui.text

/** How a list of channels is sorted; shown by its name. */
enum class SortOrder {
    UNSPECIFIED,
    ASC,
    DESC,
    RECENTLY,
}
