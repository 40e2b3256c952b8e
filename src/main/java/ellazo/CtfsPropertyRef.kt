/*
 * Wraps the _cTFS integer of a bound PartialSearchRequest as a mutable property reference.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CtfsPropertyRef(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        PartialSearchRequest::class.java,
        "_cTFS",
        "get_cTFS()I",
        0
    ) {
    override fun get(): Any? {
        return (receiver as PartialSearchRequest)._cTFS
    }

    /**
     * A value that is not a Number fails the cast, and a fractional value is truncated by toInt.
     */
    override fun set(value: Any?) {
        (receiver as PartialSearchRequest)._cTFS = (value as Number).toInt()
    }
}
