/*
 * Holds one booking or fare record as decoded by kotlinx.serialization, mapping each short wire
 * key to a named property. Nested lists and objects are themselves serializable types, so the
 * whole tree decodes in one pass.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key absent from the input takes its default. Lists become empty and optional objects become
 * null, while quantity becomes -1, flagged becomes true and count becomes 1.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingObj")
class HciBookingObj internal constructor(
    @SerialName(value = "CLD") val elements: List<BookingElement> = emptyList(),
    @SerialName(value = "FP") val fare: FareProperties? = null,
    @SerialName(value = "PRC") val price: HciFarePrice? = null,
    @SerialName(value = "SV") val services: SpatialFareValidity? = null,
    @SerialName(value = "TK") val tickets: FareToken? = null,
    @SerialName(value = "TV") val tariffValidity: TemporalFareValidity? = null,
    @SerialName(value = "CS") val seatClass: String? = null,
    @SerialName(value = "CT") val comfortCode: Int? = null,
    @SerialName(value = "DV") val carrierCode: Int? = null,
    @SerialName(value = "FD") val quantity: Int = -1,
    @SerialName(value = "FF") val flagged: Boolean = true,
    @SerialName(value = "FO") val fareFlag: Int? = null,
    @SerialName(value = "FS") val productCode: String? = null,
    @SerialName(value = "LVL") val validityLevel: Int? = null,
    @SerialName(value = "NUM") val count: Int = 1,
    @SerialName(value = "P") val paymentCode: String? = null,
    @SerialName(value = "PCR") val paymentNote: String? = null,
    @SerialName(value = "PRD") val reference: Int? = null,
    @SerialName(value = "VT") val detailText: String? = null,
)
