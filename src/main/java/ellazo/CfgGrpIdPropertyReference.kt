/*
 * Exposes SegmentHolder's _cfgGrpIdL list as a mutable property reference bound to one receiver,
 * whose get and set read and write that field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CfgGrpIdPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SegmentHolder::class.java,
    "_cfgGrpIdL",
    "get_cfgGrpIdL()Ljava/util/List;",
    0
) {
    override fun get(): Any? {
        return (receiver as SegmentHolder)._cfgGrpIdL
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as SegmentHolder)._cfgGrpIdL = value as List<String>?
    }
}
