/*
 * A bound, mutable property reference to a ViaLocation's fValTime: get reads it and set writes it,
 * and the casts throw if the receiver or value has another type.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FValTimePropertyReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        ViaLocation::class.java,
        "_fValTime",
        "get_fValTime()Ljava/lang/String;",
        0
    ) {
    override operator fun get(): Any? {
        return (this.receiver as ViaLocation).fValTime
    }

    override fun set(value: Any?) {
        (this.receiver as ViaLocation).fValTime = value as String?
    }
}
