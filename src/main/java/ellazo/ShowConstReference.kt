/*
 * Mutable property reference bound to a receiver that reads and writes HciRequestConfigGroup's
 * nullable Boolean _showConst. Any other receiver makes the casts throw.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShowConstReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, HciRequestConfigGroup::class.java, "_showConst", "get_showConst()Z", 0) {
    override fun get(): Any? = (receiver as HciRequestConfigGroup)._showConst
    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup)._showConst = value as Boolean?
    }
}
