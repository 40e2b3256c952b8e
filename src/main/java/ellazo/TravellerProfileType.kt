/*
 * Serializable enum of traveller profile types whose toString returns the label, matching each
 * constant's name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTravellerProfileType")
enum class TravellerProfileType(val label: String) {
  B("B"),
  E("E"),
  K("K"),
  R("R"),
  S("S"),
  Y("Y")

  ;

  override fun toString() = label

  companion object

}
