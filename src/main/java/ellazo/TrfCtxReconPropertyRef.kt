/*
 * Property reference bound to a receiver that reads and writes TariffRequest._trfCtxRecon; set
 * accepts null but throws ClassCastException for a non-String value.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrfCtxReconPropertyRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        TariffRequest::class.java,
        "_trfCtxRecon",
        "get_trfCtxRecon()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? = (receiver as TariffRequest)._trfCtxRecon

    override fun set(value: Any?) {
        (receiver as TariffRequest)._trfCtxRecon = value as String?
    }
}
