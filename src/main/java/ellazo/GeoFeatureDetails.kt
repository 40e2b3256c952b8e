/*
 * Serializable service request for the details of one geo feature, sent as an id plus an optional
 * zoom.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GeoFeatureDetails")
class GeoFeatureDetails(
        @SerialName("id")
        val geoId: String
) : HciServiceRequest() {
    @SerialName("zoom")
    val zoom: Int? = null
}
