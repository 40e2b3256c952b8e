/*
 * Serializable enum of reconstruction-context convert modes; each constant carries a string equal
 * to its own name, and toString returns that string rather than the name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionContextConvertMode")
public enum class HCIReconstructionContextConvertMode(
  public val `value`: String,
) {
  TO_BAIM("TO_BAIM"),
  TO_CGI_LEGACY("TO_CGI_LEGACY"),
  TO_STORAGE_ID("TO_STORAGE_ID"),
  ;

  public override fun toString(): String = value
}
