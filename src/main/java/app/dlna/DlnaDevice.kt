package app.dlna

/** A renderer found on the local network, offered by the DLNA device dialog. */
data class DlnaDevice(val name: String, val location: String)
