package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_RatingSearch")
class RatingSearchRequest(
    //Optionale Liste von Filtern
    @SerialName("jnyFltrL")
    val jnyFilter: List<JourneyFilter> = emptyList(),
    //Optional Liste von Filtern
    @SerialName("locFltrL")
    val locFilter: List<LocationFilter> = emptyList(),
    //Optionaler Filter-Rechteck für die Requests
    val rect: GeoRect2? = null,
    val date: String? = null,
    val fullObjects: Boolean = false,
    val period: Int = -1,
    /**
     * Optionaler Schlüssel
     */
    val rKey: RatingKey? = null,
    /**
     * Eine Uhrzeit
     */
    val time: String? = null,
    val uId: String? = null
) : HciServiceRequest()
