/*
 * Holds one game entry: category, name and url are required, while id, engine and icon take
 * defaults.
 */
package app.playlist

import kotlinx.serialization.Serializable

@Serializable(with = DynamicGameSerializer::class)
data class DynamicGame(
    public val id: Int? = null,
    public val category: String,
    public val name: String,
    public val url: String,
    public val engine: String = "standard",
    public val icon: String = "games",
)
