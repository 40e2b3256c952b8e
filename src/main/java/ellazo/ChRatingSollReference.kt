/*
 * Exposes Journey's _chRatingSoll field as a mutable property reference. Reads return the field,
 * and writes store the given number as an Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChRatingSollReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, Journey::class.java, "_chRatingSoll", "get_chRatingSoll()I", 0) {
    /**
     * Bridges the property reference to Journey's _chRatingSoll field.
     */
    override fun get(): Any? = (receiver as Journey)._chRatingSoll
    /**
     * A non-Number value fails the cast. Fractions are truncated by toInt, so 3.7 is stored as 3.
     */
    override fun set(value: Any?) { (receiver as Journey)._chRatingSoll = (value as Number).toInt() }
}
