package ellazo

import de.talnolor.utils.Text

/**
 * Predicate that is true for any non-null Text, usable as a (Text?) -> Boolean.
 */
object TextNotNullPredicate : (Text?) -> Boolean {
    override fun invoke(text: Text?): Boolean {
        return text != null
    }
}
