package app.ui.text

/** The media whose episodes a sheet lists, by its title. */
data class MediaDetails(val title: String)
