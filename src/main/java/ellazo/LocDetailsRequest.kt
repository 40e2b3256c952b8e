/*
 * Serializable request for details of a list of locations; constructor flags choose icons,
 * products and tariff, while body fields fix the remaining request flags.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocDetails")
class LocDetailsRequest(
    @SerialName("locL")
    val locations: List<HciLocationData>,
    @SerialName("getIcons")
    val icons: Boolean = true,
    @SerialName("getProducts")
    val products: Boolean = true,
    @SerialName("getTariff")
    val tariff: Boolean = false,
): HciServiceRequest() {
    @SerialName("trfReq")
    val trfRequest: TariffRequest? = null

    val date: String? = null

    @SerialName("getAttributes")
    val attributes = true

    @SerialName("getEvents")
    val events = false

    @SerialName("getHIM")
    val him = true

    @SerialName("getInfoGrids")
    val infoGrids = false

    @SerialName("getInfotexts")
    val infotexts = false

    @SerialName("getRoutes")
    val routes = false

    @SerialName("getWeatherInfo")
    val weatherInfo = false

    val period = -1

    val time: String? = null

    /**
     * Mutable, unlike the other body fields; starts at -1.
     */
    var zoom = -1

    /** At most this many routes of the location (the location handler's maxNumRoutes); not sent when null. */
    var maxRoutes: Int? = null
}
