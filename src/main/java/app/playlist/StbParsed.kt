/*
 * Holds a portal URL, a MAC and an optional requested ShareType.
 */
package app.playlist

data class StbParsed(val portalUrl: String, val mac: String, val requestedType: ShareType?)
