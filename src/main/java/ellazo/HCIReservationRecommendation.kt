/*
 * Enumerates reservation recommendation codes as single letters; each constant serializes under
 * its own letter and prints as that label.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReservationRecommendation")
enum class HCIReservationRecommendation(val label: String) {
  @SerialName("B") B("B"),
  @SerialName("F") F("F"),
  @SerialName("N") N("N"),
  @SerialName("S") S("S"),
  @SerialName("U") U("U")
  ;
  override fun toString(): String {
    return label
  }
}
