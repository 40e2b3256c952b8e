package ellazo

/**
 * Prädikat um Unicode Latin1 Zeichen zu prüfen, d.h. die ersten 256 Zeichen
 */
object Latin1CharPredicate : (Char) -> Boolean {
    override fun invoke(charValue: Char): Boolean {
        // Char is 16-bit, so only the upper bound 255 really restricts the range.
        return charValue.code in 0..255
    }
}
