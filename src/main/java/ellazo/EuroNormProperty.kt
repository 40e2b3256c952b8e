/*
 * Gives read and write access to an EcoParams' _euroNorm through a property reference bound to the
 * receiver, casting receiver and value on each call.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EuroNormProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, EcoParams::class.java, "_euroNorm", "get_euroNorm()Lde/talnolor/hci/model/HCIEcoEuroNorm;", 0) {
    override fun get(): Any? = (this.receiver as EcoParams)._euroNorm
    override fun set(value: Any?) {
        (this.receiver as EcoParams)._euroNorm = value as HCIEcoEuroNorm?
    }
}
