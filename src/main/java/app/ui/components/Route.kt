package app.ui.components

/** A page of the settings' own navigation; its name (toString) is the page's route. */
interface Route
