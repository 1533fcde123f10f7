/*
 * Holds one history entry: a visited URL, its title and a Long timestamp.
 */
package app.browser

data class BrowserHistory(
    val url: String,
    val title: String,
    val timestamp: Long
)
