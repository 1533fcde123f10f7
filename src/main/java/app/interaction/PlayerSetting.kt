package app.interaction

/** The player setting ResetStateAction kind 2 selects. */
enum class PlayerSetting { SPEED }
