/*
 * A serializable service request that carries a geo ring. The affPoly flag is serialized as
 * getAffPoly and defaults to false.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GraphGeoPos")
internal class GraphGeoPosRequest(
        val ring: GeoRing,
        @SerialName("getAffPoly") val affPoly: Boolean = false
) : HciServiceRequest()
