/*
 * Serializable record of child external-content references under the wire name childExtContRefL;
 * caption and description may be absent and then decode as null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIChildExternalContentList")
class HCIChildExternalContentList(
    @SerialName("childExtContRefL")
    val childExtContRefs: List<Int>,
    @SerialName("caption")
    val caption: String? = null,
    @SerialName("description")
    val description: String? = null

)
