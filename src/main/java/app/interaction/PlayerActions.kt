/*
 * Names app.player's PlayerActions class within this package, without an import.
 */
package app.interaction

typealias PlayerActions = app.player.PlayerActions
