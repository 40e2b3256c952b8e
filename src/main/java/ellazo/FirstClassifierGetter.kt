/*
 * Supplies the classifier of a list's first type; an empty list throws when invoked.
 */
package ellazo

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class FirstClassifierGetter(val list: List<KType>) : () -> KClassifier? {

    override fun invoke(): KClassifier? {
        return list[0].classifier
    }
}
