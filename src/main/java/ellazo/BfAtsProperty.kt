/*
 * Presents the _bfATS Int field of a ServiceResult as a mutable property reference; set narrows
 * any Number to Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAtsProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    ServiceResult::class.java,
    "_bfATS",
    "get_bfATS()I",
    0
) {
    override fun get(): Any? = (receiver as ServiceResult)._bfATS
    override fun set(value: Any?) {
        (receiver as ServiceResult)._bfATS = (value as Number).toInt()
    }
}
