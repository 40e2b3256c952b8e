/*
 * Bound mutable property reference that reads and writes the _locMode field of a SotRequest
 * receiver; the descriptor string names the getter's JVM signature.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocModeReference(target: Any?) : MutablePropertyReference0Impl(
    target,
    SotRequest::class.java,
    "_locMode",
    "get_locMode()Lde/talnolor/hci/model/HCISOTMode;",
    0
) {

    override fun get(): Any? {
        // The receiver must be a SotRequest, otherwise the cast throws.
        return (receiver as SotRequest)._locMode
    }

    override fun set(value: Any?) {
        (receiver as SotRequest)._locMode = value as HCISOTMode?
    }
}
