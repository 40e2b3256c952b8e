/*
 * A mutable property reference bound to one LocGeoReachRequest, reading and writing its
 * _officeGeoUnit.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OfficeGeoUnitProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, LocGeoReachRequest::class.java, "_officeGeoUnit", "get_officeGeoUnit()Ljava/lang/String;", 0
) {

    override fun get(): Any? {
        return (receiver as LocGeoReachRequest)._officeGeoUnit
    }

    /**
     * A value that is neither a String nor null throws ClassCastException on the cast.
     */
    override fun set(value: Any?) {
        (receiver as LocGeoReachRequest)._officeGeoUnit = value as String?
    }
}
