package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A map configuration of a server info result (HCIMapConfig): the keys it applies to and its properties. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMapConfig")
class MapLayerConfig(
    @SerialName("tagL")
    val keys: List<String> = emptyList(),
    @SerialName("keyValueL")
    val properties: List<HCIPropertyPair> = emptyList(),
)
