/*
 * Exposes a SearchOnTripRequest's _bfAndroidEnd as a mutable property reference, casting the
 * receiver on every get and set.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Mutable property reference to SearchOnTripRequest._bfAndroidEnd
class AndroidEndProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, SearchOnTripRequest::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as SearchOnTripRequest)._bfAndroidEnd
    }

    /**
     * A value that is neither a String nor null fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as SearchOnTripRequest)._bfAndroidEnd = (value as String?)
    }
}
