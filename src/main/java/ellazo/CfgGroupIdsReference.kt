package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to Journey._cfgGrpIdL.
class CfgGroupIdsReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, Journey::class.java, "_cfgGrpIdL", "get_cfgGrpIdL()Ljava/util/List;", 0
) {
    /**
     * The receiver must be a Journey; any other receiver throws ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as Journey)._cfgGrpIdL
    }

    /**
     * The value is cast unchecked, so a list of the wrong element type is only caught later, when
     * it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as Journey)._cfgGrpIdL = value as List<Nothing>?
    }
}
