/*
 * The common type for results sent through a pairing session channel.
 */
package app.pairing

sealed interface PairingResult
