/*
 * Gives reflective get and set access to the _nmvoc double of the holder it is bound to.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableNmvocProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, NmvocHolder::class.java, "_nmvoc", "get_nmvoc()D", 0) {
    override fun get(): Any? {
        return (receiver as NmvocHolder)._nmvoc
    }

    override fun set(value: Any?) {
        (receiver as NmvocHolder)._nmvoc = (value as Number).toDouble()
    }
}
