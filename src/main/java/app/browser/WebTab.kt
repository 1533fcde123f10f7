/*
 * Browser tab keyed by id; title defaults to "New Tab", incognito to false.
 */
package app.browser

data class WebTab(
    val id: String,
    val url: String,
    val title: String = "New Tab",
    val isIncognito: Boolean = false
)
