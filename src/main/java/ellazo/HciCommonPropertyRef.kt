/*
 * Reflective mutable property reference that reads and writes _common on the TariffSearchResult
 * given as receiver.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HciCommonPropertyRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        TariffSearchResult::class.java,
        "_common",
        "get_common()Lde/talnolor/hci/model/HCICommon;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TariffSearchResult)._common
    }

    /**
     * A value that is neither CommonData nor null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TariffSearchResult)._common = value as CommonData?
    }
}
