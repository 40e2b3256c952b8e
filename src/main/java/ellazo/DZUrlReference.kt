/*
 * Exposes a GisRoute's dZUrl as a mutable property reference, casting the receiver on each get and
 * set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DZUrlReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, GisRoute::class.java, "_dZUrl", "get_dZUrl()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as GisRoute).dZUrl
    override fun set(value: Any?) {
        (receiver as GisRoute).dZUrl = value as String?
    }
}
