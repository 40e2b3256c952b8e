package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference for Journey._hasImpRem that reads and writes through the receiver; the
 * receiver must be a Journey.
 */
class ImpRemPropertyReference(journey: Any?) :
    MutablePropertyReference0Impl(journey, Journey::class.java, "_hasImpRem", "get_hasImpRem()Z", 0) {

    override fun get(): Any? {
        return (receiver as Journey)._hasImpRem
    }

    /**
     * A null value is stored as null instead of false.
     */
    override fun set(value: Any?) {
        (receiver as Journey)._hasImpRem = value as Boolean?
    }
}
