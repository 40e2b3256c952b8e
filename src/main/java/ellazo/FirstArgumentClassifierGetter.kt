/*
 * Supplies the classifier of the first type projection in arguments; an empty list throws when
 * invoked.
 */
package ellazo

import kotlin.reflect.KClassifier

class FirstArgumentClassifierGetter(private val arguments: List<TypeProjection>) : () -> KClassifier? {
    override fun invoke(): KClassifier? {
        return arguments[0].classifier
    }
}
