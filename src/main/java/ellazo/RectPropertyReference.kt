/*
 * Exposes the _rect field of an HciStructGraphResult receiver as a mutable property reference; get
 * and set cast the receiver and value, so other types throw ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RectPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    HciStructGraphResult::class.java,
    "_rect",
    "get_rect()Lde/talnolor/hci/model/HCIGeoRect;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as HciStructGraphResult)._rect
    }

    override fun set(value: Any?) {
        (this.receiver as HciStructGraphResult)._rect = value as HCIGeoRect?
    }
}
