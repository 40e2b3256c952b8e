/*
 * Holds one section as a kotlinx serializable class, with required departure and arrival locations
 * and a section type, plus optional string fields that default to null when absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionSectionData")
class HCIReconstructionSectionData(
    val arrLoc: HciLocationData,
    val depLoc: HciLocationData,
    val type: SectionType,
    val aTimeR: String? = null,
    val aTimeS: String? = null,
    val dTimeR: String? = null,
    val dTimeS: String? = null,
    val trainCategory: String? = null,
    val trainName: String? = null,
    val trainNumber: String? = null,
)
