/*
 * A mutable property reference to _trainDelays on a bound HciRequestConfigGroup. get and set cast
 * the receiver and forward to the field, and set also casts the value to String?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainDelaysReference(receiver: Any?) : MutablePropertyReference0Impl(receiver,
    HciRequestConfigGroup::class.java, "_trainDelays", "get_trainDelays()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as HciRequestConfigGroup)._trainDelays
    }

    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup)._trainDelays = value as String?
    }
}
