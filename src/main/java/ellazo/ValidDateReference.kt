/*
 * Mutable property reference bound to a receiver: get reads SearchOptions._validDate and set
 * writes it, casting the receiver to SearchOptions and the value to String?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ValidDateReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, SearchOptions::class.java, "_validDate", "get_validDate()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as SearchOptions)._validDate

    override fun set(value: Any?) {
        (receiver as SearchOptions)._validDate = value as String?
    }
}
