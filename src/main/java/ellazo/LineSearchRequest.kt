package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data object for the HCI service LineSearch
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineSearch")
class LineSearchRequest(
    //Liste von Filtern
    @SerialName("himFltrL")
    val himFilter: List<HimFilter> = emptyList(),
    //Liste von Filtern
    @SerialName("jnyFltrL")
    val jnyFilter: List<JourneyFilter> = emptyList(),
    val date: String? = null,
    @SerialName("getStatus")
    val status: Boolean = false,
    /**
     * Kontext Variable der Gruppierung
     */
    @SerialName("grpCtx")
    val groupContext: String? = null,
    /**
     * Modus der Gruppierung
     * Default: OFF
     */
    @SerialName("grpMode")
    val groupMode: GroupMode = GroupMode.OFF,
    //Beginn für Störungen
    @SerialName("himPubDateB")
    val himPubDateBegin: String? = null,
    //Ende für Störungen
    @SerialName("himPubDateE")
    val himPubDateEnd: String? = null,
    //Störungen vom heutigen Tag
    val himValidToday: Boolean = false,
    //Flags um zu definieren, ob Service wirklich HimMessages mit anfordert
    @SerialName("reqHimMsgs")
    val requestHimMessages: Boolean = false,
    //Flag um zu definieren, ob in der Response die HimMessages mit aufgelöst werden sollen
    @SerialName("reslvHimMsgs")
    val resolveHimMessages: Boolean = false
) : HciServiceRequest()
