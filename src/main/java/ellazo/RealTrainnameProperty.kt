/*
 * Mutable property reference for the boolean _realTrainname on an OtherHciConfigRequest receiver;
 * because set casts to non-null Boolean, a null value throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RealTrainnameProperty(target: Any?) : MutablePropertyReference0Impl(
    target,
    OtherHciConfigRequest::class.java,
    "_realTrainname",
    "get_realTrainname()Z",
    0
) {
    override fun get(): Any? = (receiver as OtherHciConfigRequest)._realTrainname

    override fun set(value: Any?) {
        (receiver as OtherHciConfigRequest)._realTrainname = value as Boolean
    }
}
