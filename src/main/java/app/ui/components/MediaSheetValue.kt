package app.ui.components

import app.ui.text.MediaDetails

/** What a media sheet acts on: a movie, a show or a season, shown while it holds one. */
sealed interface MediaSheetValue {
    data class Movie(val item: MediaDetails? = null) : MediaSheetValue

    data class Show(val item: MediaDetails? = null) : MediaSheetValue

    data class Season(val item: MediaDetails? = null) : MediaSheetValue
}
