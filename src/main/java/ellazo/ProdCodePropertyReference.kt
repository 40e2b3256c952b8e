/*
 * Gives a bound, writable property reference to an ImpactHolder's _prodCode, reading and writing
 * that field through the stored receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ProdCodePropertyReference(receiver: Any?) :
        MutablePropertyReference0Impl(receiver, ImpactHolder::class.java, "_prodCode", "get_prodCode()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as ImpactHolder)._prodCode

    override fun set(value: Any?) {
        (receiver as ImpactHolder)._prodCode = value as String?
    }
}
