/*
 * Serializable weather entry: the type must be present when decoding, and the text defaults to
 * null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrWeatherInformation")
class HCISubscrWeatherInformation(val type: WeatherInfoType, val text: String? = null)
