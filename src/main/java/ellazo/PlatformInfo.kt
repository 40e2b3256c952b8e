/*
 * Serializable platform record in which every field has a default, so decoding still works when
 * any of them is absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPlatform")
class PlatformInfo(
    val crd: HciLocationFloorInfo? = null,
    val globalIdL: List<GlobalId> = emptyList(),
    val isHidden: Boolean = false,
    val txt: String? = null,
    val type: HCIPlatformType? = null,
)
