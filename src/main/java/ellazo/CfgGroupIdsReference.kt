package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to Journey2._cfgGrpIdL.
class CfgGroupIdsReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, Journey2::class.java, "_cfgGrpIdL", "get_cfgGrpIdL()Ljava/util/List;", 0
) {
    /**
     * The receiver must be a Journey2; any other receiver throws ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as Journey2)._cfgGrpIdL
    }

    /**
     * The value is cast unchecked, so a list of the wrong element type is only caught later, when
     * it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as Journey2)._cfgGrpIdL = value as List<Nothing>?
    }
}
