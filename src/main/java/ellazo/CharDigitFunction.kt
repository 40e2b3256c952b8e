/*
 * Turns a digit character into its integer value; digitToInt throws IllegalArgumentException for
 * any non-digit character.
 */
package ellazo

private val CharDigitFunction = { c: Char ->
    c.digitToInt()
}
