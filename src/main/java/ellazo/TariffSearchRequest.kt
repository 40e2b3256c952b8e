/*
 * Serializable tariff search request in which several properties use shorter wire names, for
 * example arrival as arr and trfFilterList as trfFilterL. With the defaults it is a single-ticket
 * request with no filters or vias.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TariffSearchRequest(
    @SerialName("arr")
    var arrival: HciLocationData? = null,
    @SerialName("dep")
    var departure: HciLocationData? = null,
    var rmvTicketData: HCIRmvTicketData? = null,
    @SerialName("trfFilterL")
    val trfFilterList: List<HciTariffFilter> = emptyList(),
    @SerialName("viaL")
    val viaList: List<TariffVia> = emptyList(),
    val fareGroup: String? = null,
    @SerialName("getRmvSortKeysForDistributionChannel")
    var rmvSortKeys: String? = null,
    val purchaseDate: String? = null,
    val singleTicket: Boolean = true,
    var travelDate: String? = null,
    var travelTime: String? = null,
    var trfCtx: String? = null
) : HciServiceRequest() {

    /**
     * On construction, both the RMV ticket data and the sort key properties are passed through
     * references to this instance to validateExtensions, together with RMV.10 to RMV.12.
     */
    init {
        DbVersionCheck.validateExtensions(
            RmvTicketDataReference(this),
            "RMV.10",
            "RMV.11",
            "RMV.12"
        )
        DbVersionCheck.validateExtensions(
            SortKeyRef(this),
            "RMV.10",
            "RMV.11",
            "RMV.12"
        )
    }
}
