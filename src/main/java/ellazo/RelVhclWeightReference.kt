/*
 * Property reference to EcoParams._relVhclWeight on the bound receiver. Set accepts any Number and
 * truncates it to Int.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RelVhclWeightReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    EcoParams::class.java,
    "_relVhclWeight",
    "get_relVhclWeight()I",
    0
) {
    override operator fun get(): Any? {
        return (receiver as EcoParams)._relVhclWeight
    }

    override fun set(value: Any?) {
        (receiver as EcoParams)._relVhclWeight = (value as Number).toInt()
    }
}
