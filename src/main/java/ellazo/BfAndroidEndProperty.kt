/*
 * Exposes the bfAndroidEnd field of a PartialSearchRequest receiver as a mutable property
 * reference, so reads and writes through the reference act directly on that object.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfAndroidEndProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PartialSearchRequest::class.java,
    "_bfAndroidEnd",
    "get_bfAndroidEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as PartialSearchRequest).bfAndroidEnd
    }

    override fun set(value: Any?) {
        (this.receiver as PartialSearchRequest).bfAndroidEnd = value as String?
    }
}
