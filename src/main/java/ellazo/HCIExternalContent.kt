/*
 * Serializable holder for an external content entry; every property has a default, null or an
 * empty contentAlt list, so input lacking a key still decodes.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIExternalContent")
public class HCIExternalContent(
    public val childExtCont: HCIChildExternalContentList? = null,
    public val content: HciContentStyleEntry? = null,
    public val contentAlt: List<HciContentStyleEntry> = emptyList(),
    public val iconX: Int? = null,
    public val provider: String? = null,
    public val providerName: String? = null,
    public val text: String? = null,
    public val textS: String? = null
)
