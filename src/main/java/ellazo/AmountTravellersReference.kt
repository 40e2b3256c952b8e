/*
 * Exposes the _vh_amount_travellers field of a TravelPlanStorageData receiver as a mutable
 * property reference, reading and writing it through casts.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AmountTravellersReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, TravelPlanStorageData::class.java, "_vh_amount_travellers", "get_vh_amount_travellers()I", 0) {
    override fun get(): Any? {
        return (receiver as TravelPlanStorageData)._vh_amount_travellers
    }

    override fun set(x: Any?) {
        (receiver as TravelPlanStorageData)._vh_amount_travellers = (x as Number).toInt()
    }
}
