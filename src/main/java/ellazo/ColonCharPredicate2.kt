/*
 * Character predicate that is true only for the colon ':'.
 */
package ellazo

object ColonCharPredicate2: Function1<Char, Boolean> {

    override fun invoke(c: Char): Boolean {
        return c == ':'
    }
}
