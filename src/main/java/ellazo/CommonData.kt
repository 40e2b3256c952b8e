package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Common part of an HCI result (HCICommon): the lists that the rest of the answer points into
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
    @SerialName("icoL") val icons: List<HciIcon> = emptyList(),
    @SerialName("prodL") val products: List<HciProduct> = emptyList(),
    @SerialName("extContL") val extContents: List<HCIExternalContent> = emptyList(),
    @SerialName("himL") val himMessages: List<MessageItem> = emptyList(),
    @SerialName("trffMsgL") val trafficMessages: List<HciTrafficMessage> = emptyList(),
    @SerialName("urlL") val urls: List<HCIUrl> = emptyList(),
    @SerialName("cntStyleL") val contentStyles: List<HciContentStyle> = emptyList(),
    @SerialName("reqLocL") val revitalisations: List<HciRevitalisationDetail> = emptyList(),
    @SerialName("graphL") val graphs: List<HciGraph> = emptyList(),
    @SerialName("subGraphL") val subGraphs: List<HciSubGraph> = emptyList(),
    @SerialName("viewL") val coordinateSystems: List<HciCoordinateSystem> = emptyList(),
    @SerialName("lDrawStyleL") val styles: List<HciPolylineStyle> = emptyList(),
    @SerialName("polyL") val polylines: List<HciPolyline> = emptyList(),
    @SerialName("evtL") val events: List<EventDetails> = emptyList(),
) {
    val remarks: List<HciInfoText> get() = infoTexts
    val productInfos: List<HciInfoText> get() = infoTexts

    object Serializer : KSerializer<CommonData> by CommonData.serializer()
}
