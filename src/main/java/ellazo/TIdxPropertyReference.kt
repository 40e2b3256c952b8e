/*
 * Mutable property reference to a bound GlobalMessage's _tIdx, reading and writing the nullable
 * Int by casting the receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TIdxPropertyReference(boundReceiver: Any?) : MutablePropertyReference0Impl(boundReceiver, GlobalMessage::class.java, "_tIdx", "get_tIdx()Ljava/lang/Integer;", 0) {

    override fun get(): Any? = (this.receiver as GlobalMessage)._tIdx

    override fun set(value: Any?) {
        (this.receiver as GlobalMessage)._tIdx = value as Int?
    }
}
