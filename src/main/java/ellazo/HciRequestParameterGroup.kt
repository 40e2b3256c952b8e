/*
 * Serializable group pairing a service method with a parameter group type and an optional elmX.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestParameterGroup")
class HciRequestParameterGroup(val meth: HciServiceMethod, val type: RequestParameterGroupType, val elmX: Int? = null)
