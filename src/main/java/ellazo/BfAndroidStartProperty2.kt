/*
 * Bound reference to the _bfAndroidStart field of a BfIOSState receiver; get reads the field, and
 * set casts the value to String before writing it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, BfIOSState::class.java, "_bfAndroidStart", "get_bfAndroidStart()Ljava/lang/String;", 0
) {

    override fun get(): Any? {
        return (receiver as BfIOSState)._bfAndroidStart
    }

    override fun set(value: Any?) {
        (receiver as BfIOSState)._bfAndroidStart = value as String
    }
}
