/*
 * Wraps a KType, passing through its classifier, arguments and nullability, and compares wrappers
 * by their wrapped types plus their classifiers' Java classes.
 */
package ellazo

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(private val origin: KType): KType {
    override val classifier: KClassifier? get() = origin.classifier

    override val arguments: List<KTypeProjection> get() = origin.arguments

    override val isMarkedNullable: Boolean get() = origin.isMarkedNullable

    /**
     * Equal only to another KTypeWrapper with an equal origin whose classifier is a KClass with
     * the same Java class; non-class classifiers such as type parameters never compare equal.
     */
    override fun equals(other: Any?) = when {
        other == null -> false
        other !is KTypeWrapper -> false
        origin != other.origin -> false
        else -> when (val classifier = classifier) {
            is KClass<*> -> when (val otherClassifier = (other as? KType)?.classifier) {
                is KClass<*> -> classifier.java == otherClassifier.java
                else -> false
            }
            else -> false
        }
    }

    /**
     * Uses origin alone, which equal wrappers always share.
     */
    override fun hashCode() = origin.hashCode()

    override fun toString() = "KTypeWrapper: $origin"
}
