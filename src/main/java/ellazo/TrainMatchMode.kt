/*
 * Serializable enum in which each label equals its constant name, so toString returns that name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchTrainMatchMode")
enum class TrainMatchMode(val label: String) {
    INTERVAL("INTERVAL"),
    START("START");

    override fun toString(): String = label
}
