/*
 * Mutable property reference to _locTraf on a ContextProduct receiver; get and set cast the stored
 * receiver, so any other receiver type throws ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocTrafProperty(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        ContextProduct::class.java,
        "_locTraf",
        "get_locTraf()Ljava/lang/String;",
        0
    ) {
    override fun `get`(): Any? {
        return (`receiver` as ContextProduct)._locTraf
    }

    override fun set(value: Any?) {
        (`receiver` as ContextProduct)._locTraf = (value as String?)
    }
}
