/*
 * Reads and writes the _path field of a bound BookingValidationRequest receiver through Kotlin's
 * mutable property reference base class.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PathProperty(bookingValidationRequest: Any?) : MutablePropertyReference0Impl(
    bookingValidationRequest,
    BookingValidationRequest::class.java, "_path", "get_path()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        return (receiver as BookingValidationRequest)._path
    }

    /**
     * The cast throws for any value that is neither null nor a String.
     */
    override fun set(value: Any?) {
        (receiver as BookingValidationRequest)._path = value as String?
    }
}
