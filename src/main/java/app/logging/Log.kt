package app.logging

import app.log.Logger

/** Logs the text [message] makes. */
fun Logger.log(message: () -> Any?) = logMessage(message().toString())
