/*
 * Reference to the bfIOSTS property of a bound ServiceResult receiver; set truncates any Number to
 * Int before storing.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IosTsPropertyReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, ServiceResult::class.java, "_bfIOSTS", "get_bfIOSTS()I", 0) {
    override fun get() = (receiver as ServiceResult).bfIOSTS
    override fun set(value: Any?) {
        (receiver as ServiceResult).bfIOSTS = (value as Number).toInt()
    }
}
