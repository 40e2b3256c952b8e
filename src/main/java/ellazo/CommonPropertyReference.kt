/*
 * A mutable property reference bound to a receiver that reads and writes its _common field,
 * casting the receiver to HciStructGraphResult on every access.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class CommonPropertyReference(
    receiver: Any?
) : MutablePropertyReference0Impl(receiver, HciStructGraphResult::class.java, "_common", "get_common()Lde/talnolor/hci/model/HCICommon;", 0) {
    override fun get(): Any? {
        return (this.receiver as HciStructGraphResult)._common
    }

    override fun set(value: Any?) {
        (this.receiver as HciStructGraphResult)._common = value as CommonData?
    }
}
