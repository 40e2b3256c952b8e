/*
 * Property reference for the _impact field of a HimImpact receiver; both accessors cast, so
 * another receiver type or a non-String value throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Provides read-write access to the "_impact" property.
 */
class ImpactProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, HimImpact::class.java, "_impact", "get_impact()Ljava/lang/String;", 0) {

    override fun set(value: Any?) {
        (receiver as HimImpact)._impact = value as String?
    }

    override fun get(): Any? = (receiver as HimImpact)._impact
}
