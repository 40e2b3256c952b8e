/*
 * RegexPart holding a pattern that matches one decimal digit.
 */
package ellazo

class DigitPattern : RegexPart() {
    @JvmField
    val pattern = "\\d"
}
