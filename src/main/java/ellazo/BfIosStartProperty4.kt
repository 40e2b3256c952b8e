/*
 * Property reference to the _bfIOSStart field of a BfIOSState receiver; get and set cast the
 * receiver, and set casts the value to String?.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosStartProperty4(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, BfIOSState::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as BfIOSState)._bfIOSStart
    }

    override fun set(value: Any?) {
        (receiver as BfIOSState)._bfIOSStart = value as String?
    }
}
