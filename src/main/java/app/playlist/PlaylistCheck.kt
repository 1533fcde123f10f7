/*
 * Holds a playlist URL, an EPG URL and an action flag together.
 */
package app.playlist

data class Check(val playlistUrl: String, val epgUrl: String, val action: Boolean)
