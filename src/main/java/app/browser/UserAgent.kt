/*
 * Names a user agent, with a nullable value string.
 */
package app.browser

data class UserAgent(val name: String, val value: String?)
