/*
 * Wraps the nullable rmvDistributionChannel string of a bound SearchOnTripRequest as a mutable
 * property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelRef(
    target: Any?
) : MutablePropertyReference0Impl(
    target,
    SearchOnTripRequest::class.java,
    "_rmvDistributionChannel",
    "get_rmvDistributionChannel()Ljava/lang/String;",
    0
) {

    override fun get(): Any? {
        return (receiver as SearchOnTripRequest).rmvDistributionChannel
    }

    /**
     * A null value is stored as null, and any non-String value fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as SearchOnTripRequest).rmvDistributionChannel = value as String?
    }
}
