package ellazo

import de.talnolor.data.Location
import de.talnolor.hci.model.HCILocationType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Location type of the HCI model (S stop, A address, P point of interest, ...), written as its
 * wire value.
 */
typealias HciLocationType = HCILocationType

object HciLocationTypeSerializer : HciModelEnumSerializer<HCILocationType>(HCILocationType::class.java)

/**
 * A location as the HCI server sends and takes it (HCILocation): its name, type and ids, and in a
 * result the index references into the answer's common data. Unset values are not sent; a location
 * in a request is known by its lid, or else by name and type.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocation")
class HciLocationData {
    var name: String? = null

    @Serializable(with = HciLocationTypeSerializer::class)
    var type: HciLocationType = HCILocationType.U

    var lid: String? = null

    var extId: String? = null

    @SerialName("descr")
    var description: String? = null

    var dist: Int? = null

    var crd: HciCoordinate? = null

    var state: HciLocationState = HciLocationState.F

    /** Bit mask of the products that serve the location (pCls); 0 when the server gives none. */
    @SerialName("pCls")
    var productMask: Int = 0

    /** Index of the location's icon in the common data's icon list (icoX). */
    @SerialName("icoX")
    var iconIndex: Int? = null

    /** Indexes of the location's products in the common data's product list (pRefL). */
    @SerialName("pRefL")
    var productRefs: List<Int> = emptyList()

    /** Locations that belong to this one (childLocL), e.g. the stops of a meta station. */
    @SerialName("childLocL")
    var childLocations: List<HciLocationData> = emptyList()

    @SerialName("isFavrbl")
    var favorable: Boolean = true

    @SerialName("isSelectable")
    var mapSelectable: Boolean = true

    @SerialName("mapMrkCntStyX")
    var markerStyleIndex: Int? = null

    @SerialName("mapDtlCntStyX")
    var contentStyleIndex: Int? = null

    /** Indexes of the location's remarks (product infos) in the common data (rRefL). */
    @SerialName("rRefL")
    var productInfoRefs: List<Int> = emptyList()

    @SerialName("msgL")
    var messages: List<HciInfoTextRef> = emptyList()

    /** The location's data grids (gridL), e.g. its opening hours. */
    @SerialName("gridL")
    var grids: List<HciGrid> = emptyList()

    var isMainMast: Boolean = false

    /** Index of the location's main mast in the common data's locations (mMastLocX). */
    @SerialName("mMastLocX")
    var mainMastIndex: Int? = null

    /** The location's tariff (trfRes) and the references of its overview tariffs (ovwTrfRefL). */
    @SerialName("trfRes")
    var tariffDefinition: TariffResult? = null

    @SerialName("ovwTrfRefL")
    var tariffInfo: List<HciTariffRef> = emptyList()

    var tplReference: HciTplReference? = null

    var extContents: List<HciExtContentEntry> = emptyList()

    object Serializer : KSerializer<HciLocationData> by HciLocationData.serializer()
}

typealias Location2 = HciLocationData

/**
 * Returns the server's form of a location for a request, the reverse of applyLocationData: its name, type,
 * handle (lid), station number (extId), coordinates (x longitude, y latitude) and whether the
 * server is to refine it.
 */
fun Location.toHciLocation(): HciLocationData = HciLocationData().also {
    it.name = name
    it.type = when (type) {
        Location.TYP_STATION -> HCILocationType.S
        Location.TYP_ADRESSE -> HCILocationType.A
        Location.TYP_POI -> HCILocationType.P
        Location.TYP_COORDINATE -> HCILocationType.C
        Location.TYP_HAILING_POINT -> HCILocationType.HL
        Location.TYP_MCP -> HCILocationType.MCP
        else -> HCILocationType.U
    }
    it.lid = remoteId
    if (stationNumber != 0) it.extId = stationNumber.toString()
    geoPoint?.let { point -> it.crd = HciCoordinate(point.longitudeE6, point.latitudeE6) }
    if (isToRefine) it.state = HciLocationState.M
}
