/*
 * Serializable weather entry: date and type are required, messages default to an empty list, and
 * all other fields default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIWeatherInformation")
class WeatherInformation(
    val date: String,
    val type: WeatherType,
    val msgL: List<GlobalMessage> = listOf(),
    val icoX: Int? = null,
    val summary: String? = null,
    val temp: String? = null,
    val text: String? = null,
    val time: String? = null
)
