/*
 * Serializable fleet kind whose serial names and toString both give the wire value, such as "avg".
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoAircraftFleet")
enum class HCIEcoAircraftFleet(val value: String) {

  @SerialName("avg")
  AVG("avg"),

  @SerialName("modern")
  MODERN("modern");

  override fun toString(): String = value
}
