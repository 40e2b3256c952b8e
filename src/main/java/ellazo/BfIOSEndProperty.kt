/*
 * Bound reference to the _bfIOSEnd string of a BfIOSState receiver; get and set cast the receiver
 * to BfIOSState.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIOSEndProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, BfIOSState::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as BfIOSState)._bfIOSEnd
    }

    override fun set(value: Any?) {
        (receiver as BfIOSState)._bfIOSEnd = value as String?
    }
}
