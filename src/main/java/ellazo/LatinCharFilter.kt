/*
 * Accepts characters from U+0000 through U+00FF, the Latin-1 range.
 */
package ellazo

object LatinCharFilter : (Char) -> Boolean {
    override fun invoke(charValue: Char): Boolean {
        return charValue >= '\u0000' && charValue < '\u0100'
    }
}
