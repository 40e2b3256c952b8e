/*
 * Mutable property reference to a ReconstructionRequest's _bfIOSStart: get reads that field from
 * the receiver, and set writes it after casting the value to String?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfIOSStartProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, ReconstructionRequest::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as ReconstructionRequest)._bfIOSStart
    override fun set(value: Any?) {
        (receiver as ReconstructionRequest)._bfIOSStart = value as String?
    }
}
