/*
 * Cluster modes that kotlinx serializes under the given serial names, where toString returns each
 * constant's own name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapClusterMode")
enum class MapClusterMode {
    @SerialName("ALL") ALL,
    @SerialName("KEY") KEY,
    @SerialName("OFF") OFF;

    override fun toString() = when(this){
        ALL -> "ALL"
        KEY -> "KEY"
        OFF -> "OFF"
    }
}
