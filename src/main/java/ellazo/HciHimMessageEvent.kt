/*
 * Holds a message event's section numbers, departure and arrival date, time and LocX value, and an
 * isCurrent flag, read from short JSON keys; every field has a default, so missing keys decode to
 * empty, null or false.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HciHimMessageEvent(
    @SerialName("sectionNums")
    val sectionNumbers: List<String> = emptyList(),
    @SerialName("fDate")
    val departureDate: String? = null,
    @SerialName("fLocX")
    val departureLocX: Int? = null,
    @SerialName("fTime")
    val departureTime: String? = null,
    @SerialName("isCurrent")
    val isCurrent: Boolean = false,
    @SerialName("tDate")
    val arrivalDate: String? = null,
    @SerialName("tLocX")
    val arrivalLocX: Int? = null,
    @SerialName("tTime")
    val arrivalTime: String? = null
)
