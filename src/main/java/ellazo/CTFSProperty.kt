/*
 * A reflection property reference bound to a BestPriceSearchRequest that reads and writes its
 * _cTFS; set stores any Number as an Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CTFSProperty(boundReceiver: Any?) : MutablePropertyReference0Impl(
        boundReceiver, BestPriceSearchRequest::class.java, "_cTFS", "get_cTFS()I", 0
) {
    override fun get(): Any? = (receiver as BestPriceSearchRequest)._cTFS

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._cTFS = (value as Number).toInt()
    }
}
