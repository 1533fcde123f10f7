/*
 * Pairs a category id with its name, both kept as strings.
 */
package app.playlist

data class StbCategory(val id: String, val name: String)
