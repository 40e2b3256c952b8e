/*
 * A mutable property reference bound to one DestZoneSettings, which reads and writes its
 * _validityBeginDate. set casts its value to String?, so a value of any other type throws
 * ClassCastException.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ValidityBeginDateProperty(receiver: DestZoneSettings) : MutablePropertyReference0Impl(
    receiver,
    DestZoneSettings::class.java,
    "_validityBeginDate",
    "get_validityBeginDate()Ljava/lang/String;",
    0) {
    override fun get(): Any? {
        return (this.receiver as DestZoneSettings)._validityBeginDate
    }

    override fun set(value: Any?) {
        (this.receiver as DestZoneSettings)._validityBeginDate = value as String?
    }

}
