/*
 * Function object that accepts a string only when it is non-null and non-empty.
 */
package ellazo

internal object NonEmptyStringPredicate2 : (String?) -> Boolean {
    override fun invoke(s: String?): Boolean = !(s == null || s.isEmpty())
}
