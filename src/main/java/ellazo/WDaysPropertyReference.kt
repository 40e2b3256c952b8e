/*
 * Gives a bound, mutable property reference that reads and writes _wDays of one
 * StationBoardRequest receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Gebundene Referenz auf die Eigenschaft _wDays einer StationBoardRequest
 */
class WDaysPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver, StationBoardRequest::class.java, "_wDays", "get_wDays()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        // The receiver must be a StationBoardRequest, otherwise this cast throws.
        return (receiver as StationBoardRequest)._wDays
    }

    override fun set(value: Any?) {
        (receiver as StationBoardRequest)._wDays = value as String?
    }
}
