/*
 * Exposes _vr_amount_travellers of a TravelPlanStorageData receiver as a readable and writable
 * property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TravellersAmountReference(
    instance: Any?
) : MutablePropertyReference0Impl(
    instance,
    TravelPlanStorageData::class.java,
    "_vr_amount_travellers",
    "get_vr_amount_travellers()I",
    0
) {
    override fun get(): Any? {
        return (receiver as TravelPlanStorageData)._vr_amount_travellers
    }

    /**
     * Any Number is narrowed to Int, so 3.7 stores 3.
     */
    override fun set(value: Any?) {
        (receiver as TravelPlanStorageData)._vr_amount_travellers = (value as Number).toInt()
    }
}
