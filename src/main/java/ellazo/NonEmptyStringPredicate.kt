/*
 * Predicate that is true only for a string that is neither null nor empty.
 */
package ellazo

object NonEmptyStringPredicate : Function1<String?, Boolean> {
    override fun invoke(it: String?): Boolean = !(it.isNullOrEmpty())
}
