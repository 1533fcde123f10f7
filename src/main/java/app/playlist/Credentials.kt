package app.playlist

/**
 * Saved login, sent as the email and password fields of account requests.
 */
data class Credentials(
    val email: String,
    val pass: String,
)
