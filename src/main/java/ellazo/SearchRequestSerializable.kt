/*
 * Serializable request holding journey and location filters, an optional rect or ring, date, time,
 * period and zoom. The two filter lists use short keys, and missing fields decode to empty lists,
 * null, or -1.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineGeoPos")
class SearchRequestSerializable(@SerialName("jnyFltrL") val jnyFilters: List<JourneyFilter> = emptyList(), @SerialName("locFltrL") val locFilters: List<LocationFilter> = emptyList(), val rect: GeoRect2? = null, val ring: GeoRing? = null, val date: String? = null, val period: Int = -1, val time: String? = null, val zoom: Int = -1) : HciServiceRequest()
