/*
 * Serializable legend entry; every field defaults to null, so missing keys still decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionLegendItem")
class LegendItem(
        val id: String? = null,
        val refersTo: String? = null,
        val text: String? = null
)
