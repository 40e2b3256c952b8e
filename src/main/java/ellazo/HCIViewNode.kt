/*
 * Serializable model, registered under a qualified serial name, holding one integer viewX.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIViewNode")
class HCIViewNode(val viewX: Int)
