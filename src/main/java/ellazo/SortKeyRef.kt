/*
 * Bound mutable property reference that reads and writes a TariffSearchRequest's rmvSortKeys; set
 * casts the value to String?, so a non-string value throws.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SortKeyRef(tariffSearchRequest: Any?) : MutablePropertyReference0Impl(tariffSearchRequest, TariffSearchRequest::class.java,
        "_getRmvSortKeysForDistributionChannel", "get_getRmvSortKeysForDistributionChannel()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as TariffSearchRequest).rmvSortKeys
    override fun set(value: Any?) {
        (receiver as TariffSearchRequest).rmvSortKeys = value as String?
    }
}
