/*
 * Holds an item's id, name, command string and optional art URL.
 */
package app.playlist

data class StbItem(val id: String, val name: String, val cmd: String, val artUrl: String?)
