/*
 * Lists six serializable modes, each carrying a label equal to its name, which toString returns
 * instead of the default.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareTokenMode")
enum class FareTokenMode (
  val label: String
) {

  ADD("ADD"),
  CHOICE("CHOICE"),
  COST("COST"),
  GAIN("GAIN"),
  INFO("INFO"),
  LOAD("LOAD");

  override fun toString() = label
}
