/*
 * A reflection property reference bound to a RequestContext that reads and writes its nullable
 * _calcTime string.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DbVersionSupplierB(boundReceiver: Any?) : MutablePropertyReference0Impl(
        boundReceiver, RequestContext::class.java, "_calcTime", "get_calcTime()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as RequestContext)._calcTime

    override fun set(value: Any?) {
        (receiver as RequestContext)._calcTime = value as String?
    }
}
