/*
 * Serializable style template; tpl is required, while mapMrkCfgL becomes an empty list when
 * missing.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIContentStyleTemplate")
class HciContentStyleTemplate(
    @SerialName("tpl")
    val template: String,
    @SerialName("mapMrkCfgL")
    val mapMarkerConfigs: List<MapMarkerConfig> = listOf()
)
