package app.ui.text

/** The episodes of a series: still loading, or loaded. */
sealed interface EpisodesState {
    data object Loading : EpisodesState

    data class Loaded(val episodes: List<Episode>) : EpisodesState
}
