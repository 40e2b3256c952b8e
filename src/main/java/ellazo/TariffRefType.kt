/*
 * Serializable enum of tariff reference types; toString gives the label, which equals each
 * constant's name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRefType")
enum class TariffRefType(val label: String) {
  F("F"),
  FS("FS"),
  T("T"),
  TIBG("TIBG")

  ;

  override fun toString() = label

  companion object

}
