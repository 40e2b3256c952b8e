/*
 * Acts as a mutable property reference to the _showDist field of an HciRequestConfigGroup
 * receiver, reading and writing that field through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShowDistPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, HciRequestConfigGroup::class.java, "_showDist", "get_showDist()Z", 0) {
    override fun get(): Any? {
        return (receiver as HciRequestConfigGroup)._showDist
    }

    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup)._showDist = (value as Boolean)
    }
}
