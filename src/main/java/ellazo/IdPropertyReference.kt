/*
 * Binds a mutable property reference to the _id field of an HciRequestConfigGroup receiver and
 * reads and writes that field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IdPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    HciRequestConfigGroup::class.java,
    "_id",
    "get_id()I",
    0
) {
    override fun get(): Any? {
        return (receiver as HciRequestConfigGroup)._id
    }

    /**
     * Any Number is truncated to Int, and a value that is not a Number throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup)._id = (value as Number).toInt()
    }
}
