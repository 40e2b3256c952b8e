package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HciHimMatchNoLine
 *
 * @param affectedJourneyCount Wie viele ÖV aus den HIM-Meldungen liegen für den Nr-Line-Eintrag vor
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchNoLine")
public class HimMatchNoLine(
    @SerialName("dirRefL")
    public val dirRefIndices: List<Int> = emptyList<Int>(),
    @SerialName("himIdL")
    public val himIds: List<String> = emptyList<String>(),
    public val name: String? = null,
    @SerialName("numAffJrn")
    public val affectedJourneyCount: Int = 0,
)
