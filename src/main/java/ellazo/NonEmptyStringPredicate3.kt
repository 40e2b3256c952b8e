/*
 * Predicate function value that is true for any string with at least one character.
 */
package ellazo

object NonEmptyStringPredicate3 : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return it.length > 0
    }
}
