package app.playlist

/**
 * Saved login, sent as the email and password fields of account requests.
 */
data class Credentials(
    val email: String,
    val pass: String,
) {
    /** The password, as the account requests name it. */
    val password: String get() = pass

    /** The email, as the login of account requests. */
    val login: String get() = email
}
