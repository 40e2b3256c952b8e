/*
 * Mutable property reference to a ReconstructionRequest receiver's _bfAndroidEnd: get reads the
 * field, and set casts the value to String and writes it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty2(receiver: Any?) :
        MutablePropertyReference0Impl(receiver, ReconstructionRequest::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as ReconstructionRequest)._bfAndroidEnd

    override fun set(value: Any?) {
        (receiver as ReconstructionRequest)._bfAndroidEnd = value as String
    }
}
