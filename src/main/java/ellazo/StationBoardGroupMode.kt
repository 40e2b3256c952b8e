/*
 * Serializable enum of station board grouping modes, registered under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStationBoardGroupMode")
enum class StationBoardGroupMode(private val label: String) {
    NONE("NONE"),
    PLTF("PLTF"),
    PROD("PROD"),
    STOP("STOP"),
    TIME("TIME");

    /**
     * Each label equals its constant's name, so this matches the default.
     */
    override fun toString(): String {
        return label
    }
}
