package com.m3u.smartphone.ui.material.components

/** The orders SortingDropdown offers, in menu order, each shown by its display name. */
enum class SortOrder(val displayName: String) {
    DEFAULT("Default"),
    NAME_ASC("Name (A-Z)"),
    NAME_DESC("Name (Z-A)"),
    RATING_HIGH("Rating (highest)"),
    RATING_LOW("Rating (lowest)"),
    YEAR_NEWEST("Year (newest)"),
    YEAR_OLDEST("Year (oldest)")
}
