/*
 * Exposes the _bfIOSEnd field of a ReconstructionRequest receiver as a mutable property reference,
 * casting the receiver on every get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RequestPropertyDelegate2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, ReconstructionRequest::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as ReconstructionRequest)._bfIOSEnd

    override fun set(value: Any?) {
        (receiver as ReconstructionRequest)._bfIOSEnd = value as String?
    }
}
