/*
 * Reads and writes the _fValDate property of a ValidityInfo receiver; set casts the value to
 * String? before it assigns it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FValDateReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, ValidityInfo::class.java, "_fValDate", "get_fValDate()Ljava/lang/String;", 0) {

    public override fun get(): Any? {
        return (receiver as ValidityInfo)._fValDate
    }

    public override fun set(value: Any?) {
        (receiver as ValidityInfo)._fValDate = value as String?
    }

}
