/*
 * Property reference bound to a HimGeoPosResult receiver that reads and writes its _lastUpd field
 * as a nullable String; the casts throw ClassCastException for any other receiver or value type.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LastUpdateReference(o: Any?) :
    MutablePropertyReference0Impl(
        o,
        HimGeoPosResult::class.java,
        "_lastUpd",
        "get_lastUpd()Ljava/lang/String;",
        0
    ) {
    public override operator fun get(): Any? {
        return (receiver as HimGeoPosResult)._lastUpd
    }

    public override operator fun set(value: Any?) {
        (receiver as HimGeoPosResult)._lastUpd = value as String?
    }
}
