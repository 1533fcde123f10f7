package app.ui.text

/** An entry of a menu, shown by its title. */
data class MenuEntry(val title: String)
