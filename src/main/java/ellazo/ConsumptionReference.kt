/*
 * Reads and writes EcoParams._relConsumption through a property reference bound to one receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ConsumptionReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver, EcoParams::class.java, "_relConsumption",
        "get_relConsumption()I", 0
    ) {
    override fun get(): Any {
        return (receiver as EcoParams)._relConsumption
    }

    /**
     * Any Number is narrowed with toInt, so 2.7 becomes 2.
     */
    override fun set(value: Any?) {
        (receiver as EcoParams)._relConsumption = (value as Number).toInt()
    }
}
