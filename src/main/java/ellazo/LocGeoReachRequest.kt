/*
 * Serializable reachability request from one location, with geo and journey filters, optional date
 * and time, and limits that default to 1 change and 60 for duration. The mode defaults to PT. Two
 * fields are serialized under raw names and exposed through DbVersionCheck delegates, both given
 * the same version string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the name kotlinx.serialization records for this type, for
 * example as its discriminator when it is serialized polymorphically.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGeoReach")
class LocGeoReachRequest(
    val loc: HciLocationData,
    @SerialName("gisFltrL")
    val gisFilters: List<GisFilter> = emptyList(),
    @SerialName("jnyFltrL")
    val jnyFilters: List<JourneyFilter> = emptyList(),
    @SerialName("bookingRestriction")
    var rawBookingRestriction: Boolean = false,
    val date: String? = null,
    val filterEndWalks: Boolean = false,
    val frwd: Boolean = true,
    val getMapLayer: Boolean = false,
    val inInterval: Boolean = true,
    val maxChg: Int = 1,
    val maxDur: Int = 60,
    val mode: HciReachabilityMode = HciReachabilityMode.PT,
    @SerialName("officeGeoUnit")
    var rawOfficeGeoUnit: String? = null,
    val period: Int = 0,
    val step: Int? = null,
    val time: String? = null
) : HciServiceRequest() {

    /**
     * Reads and writes rawBookingRestriction through a DbVersionCheck delegate, which is given
     * false as its default value.
     */
    var bookingRestriction: Boolean by DbVersionCheck.delegateWithDefault(false, this::rawBookingRestriction, "HAPAG.1")

    /**
     * Uses the same delegate pattern for rawOfficeGeoUnit, but without an explicit default, so the
     * exposed type stays nullable.
     */
    var officeGeoUnit: String? by DbVersionCheck.delegate(this::rawOfficeGeoUnit, "HAPAG.1")
}
