package app.media.playback

import app.ui.text.UiText

/** Shows the user short messages. */
interface Messager {
    fun send(message: UiText)
}
