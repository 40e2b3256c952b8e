/*
 * A mutable property reference to Connection.isSotCon, where set accepts only a Boolean or null
 * and any other value throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotConnectionProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, Connection::class.java, "_isSotCon", "get_isSotCon()Z", 0
) {
    override fun get(): Any? = (receiver as Connection).isSotCon

    override fun set(value: Any?) {
        (receiver as Connection).isSotCon = value as Boolean?
    }
}
