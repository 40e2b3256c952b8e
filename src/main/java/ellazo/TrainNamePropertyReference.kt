/*
 * Mutable property reference reading and writing an HciRequestConfigGroup's nullable Boolean
 * trainname; set accepts null.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainNamePropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, HciRequestConfigGroup::class.java, "_trainname", "get_trainname()Z", 0) {

    override fun get(): Any? {
        return (receiver as HciRequestConfigGroup).trainname
    }

    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup).trainname = value as Boolean?
    }
}
