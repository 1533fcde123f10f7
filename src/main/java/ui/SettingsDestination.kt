package ui

import app.ui.components.Route

/** The settings page shown; its item in the settings list is disabled. */
typealias SettingsDestination = Route
