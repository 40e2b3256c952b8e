package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The common part of an HCI result (HCICommon): the lists that the rest of the answer points into
 * by index (a location's icoX into the icons, a journey's prodX into the products, ...). The lists
 * that the answer leaves out are empty.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCICommon")
class CommonData(
    @SerialName("locL") val locations: List<HciLocationData> = emptyList(),
    @SerialName("remL") val infoTexts: List<HciInfoText> = emptyList(),
    @SerialName("geoDataL") val geoData: List<GeoData> = emptyList(),
    val groups: List<GeoFeatureGroup> = emptyList(),
) {
    /**
     * The serializer under the name that the hand-written serializers of the results use.
     */
    object Serializer : KSerializer<CommonData> by CommonData.serializer()
}
