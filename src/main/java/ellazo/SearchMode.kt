/*
 * A serializable enum named HCIHimSearchMode; toString returns label, which equals each constant's
 * name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimSearchMode")
enum class SearchMode(
    val label: String
) {
    MATCH("MATCH"),
    NOMATCH("NOMATCH"),
    TFMATCH("TFMATCH");
    
    override fun toString(): String = label
}
