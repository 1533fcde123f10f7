/*
 * Holds an extension's name, its script text and an enabled flag.
 */
package app.browser

data class BrowserExtension(
    val name: String,
    val script: String,
    val enabled: Boolean
)
