/*
 * Holds a game's name, its nullable url and an isBrowser flag.
 */
package app.chat.ui

data class GameItem(
    val name: String,
    val url: String?,
    val isBrowser: Boolean
)
