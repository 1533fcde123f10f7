/*
 * Holds a search engine's display name and its URL string.
 */
package app.browser

data class SearchEngine(
    val name: String,
    val url: String
)
