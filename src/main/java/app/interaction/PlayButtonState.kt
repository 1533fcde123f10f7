package app.interaction

/** The centre button of the player's controls. */
enum class PlayButtonState { Loading, Replay, Play, Pause }

/** PlayerStatusContent's rule: buffering loads; idle, ended, an error or replay-only replay; else play or pause. */
fun playButtonState(playbackState: Int, replayOnly: Boolean, error: Any?, isPlaying: Boolean): PlayButtonState = when {
    playbackState == 2 -> PlayButtonState.Loading
    replayOnly || playbackState in arrayOf(1, 4) || error != null -> PlayButtonState.Replay
    isPlaying -> PlayButtonState.Pause
    else -> PlayButtonState.Play
}

enum class SkipDirection { Previous, Next }
