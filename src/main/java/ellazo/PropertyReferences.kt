/*
 * Builds a mutable property reference with one receiver from its owner class, name, signature and
 * flags, using Kotlin's reflection factory.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object PropertyReferences {

    fun mutableProperty(javaClass: Class<*>, name: String, signature: String, flags: Int ): KMutableProperty1<*, *> =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(javaClass, name, signature, flags))

}
