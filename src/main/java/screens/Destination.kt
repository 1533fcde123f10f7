package screens

/** The top-level pages of the other version's shell, by route. */
enum class Destination(val route: String, val label: String) {
    Foryou("foryou", "For You"),
    Favourite("favourite", "Favourite"),
    Setting("setting", "Settings");

    companion object {
        fun of(route: String?): Destination? = entries.firstOrNull { it.route == route }
    }
}
