/*
 * Gives the text after an email's first "@", else the whole input.
 */
package app.chat.ui

internal object EmailDomainExtractor : (String) -> String {

    override fun invoke(email: String): String = email.substringAfter("@")

}
