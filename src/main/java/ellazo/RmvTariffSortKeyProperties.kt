/*
 * A serializable holder of a description and a sort key; on construction each property is passed
 * to DbVersionCheck.validateExtensions with the same three extension names.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class RmvTariffSortKeyProperties {
    var description: String? = null
    var sortKey: Int? = null

    init {
        DbVersionCheck.validateExtensions(this::description, "RMV.10", "RMV.11", "RMV.12")
        DbVersionCheck.validateExtensions(this::sortKey, "RMV.10", "RMV.11", "RMV.12")
    }
}
