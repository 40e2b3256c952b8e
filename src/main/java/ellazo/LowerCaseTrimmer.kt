/*
 * Normalizes text by lowercasing it, then removing leading and trailing whitespace.
 */
package ellazo

object LowerCaseTrimmer : (String) -> String {
    override fun invoke(text: String): String {
        return text.lowercase().trim()
    }

}
