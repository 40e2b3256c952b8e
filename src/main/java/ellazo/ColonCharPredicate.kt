/*
 * Predicate that is true only for the colon character ':'.
 */
package ellazo

object ColonCharPredicate : Function1<Char, Boolean> {
    override fun invoke(char: Char): Boolean {
        return char == ':'
    }
}
