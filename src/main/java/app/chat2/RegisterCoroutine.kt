/*
 * Registers using the device maker and model, then reuses login on success; login launches its own
 * coroutine, so its result arrives later through errorMessage and is not caught here.
 */
package app.chat2

import android.os.Build

suspend fun AccountViewModel.registerCoroutine(email: String, pass: String, licenseKey: String) { try {
    errorMessage = null

    val registered = repository.register(email, pass, licenseKey, Build.MANUFACTURER, Build.MODEL)

    if (registered) {
        login(email, pass, licenseKey)
    } else {
        errorMessage = "Registration failed. Email might already be in use."
    }
} catch (e: Exception) {
    errorMessage = e.message ?: "Registration error"
} }
