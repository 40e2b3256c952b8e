/*
 * Exposes _dZName of the bound GisRoute receiver as a mutable property reference; get and set cast
 * the receiver to GisRoute.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DisplayNameProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver,
    GisRoute::class.java, "_dZName", "get_dZName()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as GisRoute)._dZName
    override fun set(value: Any?) {
        (receiver as GisRoute)._dZName = value as String?
    }
}
