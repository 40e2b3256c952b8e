/*
 * Mutable property reference over the _tName field of a RequestContext receiver, whose get and set
 * cast the receiver and value directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DbVersionSupplierJ(target: Any?) : MutablePropertyReference0Impl(
    target,
    RequestContext::class.java,
    "_tName",
    "get_tName()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as RequestContext)._tName

    override fun set(value: Any?) {
        (receiver as RequestContext)._tName = value as String?
    }
}
