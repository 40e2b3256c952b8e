/*
 * Exposes the _rmvSortKeys list of a bound TariffResult as a Kotlin mutable property reference,
 * reading and writing the field directly.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeysReference(
    receiver: Any?,
) : MutablePropertyReference0Impl(
    receiver,
    TariffResult::class.java,
    "_rmvSortKeys",
    "get_rmvSortKeys()Ljava/util/List;",
    0,
) {
    override fun get(): Any? {
        return (receiver as TariffResult)._rmvSortKeys
    }

    override fun set(value: Any?) {
        (receiver as TariffResult)._rmvSortKeys = value as MutableList<SortKey>?
    }
}
