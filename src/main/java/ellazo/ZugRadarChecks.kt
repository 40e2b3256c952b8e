/*
 * Four bound property references, each tied at construction to one HimDetailsRequest and one of
 * its String properties. Their get and set cast the stored receiver back to HimDetailsRequest and
 * go straight to that property, so reading or writing through a check touches only the request it
 * was built with.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/*
 * The fields of a HimDetailsRequest that only the DBNETZZUGRADAR extensions send, as the mutable
 * property references that its checks take (date, end date, end time, time).
 */

class ZugRadarCheck1(request: HimDetailsRequest) : MutablePropertyReference0Impl(
    request, HimDetailsRequest::class.java, "date", "getDate()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as HimDetailsRequest).date
    /**
     * A value that is neither null nor a String fails the cast with a ClassCastException, and the
     * date is left as it was.
     */
    override fun set(value: Any?) {
        (receiver as HimDetailsRequest).date = value as String?
    }
}

/**
 * Same shape as ZugRadarCheck1, bound to endDate instead of date.
 */
class ZugRadarCheck2(request: HimDetailsRequest) : MutablePropertyReference0Impl(
    request, HimDetailsRequest::class.java, "endDate", "getEndDate()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as HimDetailsRequest).endDate
    override fun set(value: Any?) {
        (receiver as HimDetailsRequest).endDate = value as String?
    }
}

class ZugRadarCheck3(request: HimDetailsRequest) : MutablePropertyReference0Impl(
    request, HimDetailsRequest::class.java, "endTime", "getEndTime()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as HimDetailsRequest).endTime
    override fun set(value: Any?) {
        (receiver as HimDetailsRequest).endTime = value as String?
    }
}

class ZugRadarCheck4(request: HimDetailsRequest) : MutablePropertyReference0Impl(
    request, HimDetailsRequest::class.java, "time", "getTime()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as HimDetailsRequest).time
    override fun set(value: Any?) {
        (receiver as HimDetailsRequest).time = value as String?
    }
}
