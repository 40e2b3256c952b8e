/*
 * Property reference to ViaLocation._outputName for the given receiver. get reads the field and
 * set writes it, both casting the stored receiver to ViaLocation.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.Unit

internal class OutputNameReference(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, ViaLocation::class.java, "_outputName", "get_outputName()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (this.receiver as ViaLocation)._outputName
    }

    override fun set(value: Any?): Unit {
        (this.receiver as ViaLocation)._outputName = value as String?
    }
}
