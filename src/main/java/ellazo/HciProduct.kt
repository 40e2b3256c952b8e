package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product of the common data (HCIProduct): a line or train with its names, its icon (index into
 * the common icons), its class bit and its messages. Journeys and locations point into the list.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProduct")
class HciProduct(
    val name: String? = null,
    @SerialName("nameS") val shortName: String? = null,
    val number: String? = null,
    @SerialName("icoX") val iconIndex: Int? = null,
    val cls: Int = 0,
    val pid: String? = null,
    val addName: String? = null,
    @SerialName("msgL") val messages: List<HciInfoTextRef> = emptyList(),
    @SerialName("himIdL") val himIds: List<String> = emptyList(),
)

typealias SProduct = HciProduct

/** A traffic message of the common data: its id, texts and icon (index into the common icons). */
@Serializable
class HciTrafficMessage(
    val id: String? = null,
    val head: String? = null,
    val text: String? = null,
    val iconIndex: Int? = null,
    /**
     * Location the message concerns (an index into the common locations), the name to show for it, and the route it
     * marks.
     */
    @SerialName("locX") val locationIndex: Int? = null,
    @SerialName("locName") val locationName: String? = null,
    @SerialName("polyG") val routeData: PolyG? = null
)

/**
 * A line style of the common data (lDrawStyleL): colours, drawing order, dash pattern and the icons
 * (indexes into the common icons) at the line's start and end.
 */
@Serializable
class HciPolylineStyle(
    val foreground: HciColor? = null,
    val border: HciColor? = null,
    val zIndex: Int? = null,
    @Serializable(with = HciLineStyleSerializer::class) val lineStyle: HciLineStyle? = null,
    val startIconIndex: Int? = null,
    val endIconIndex: Int? = null
)

typealias SPolylineStyle = HciPolylineStyle
typealias HciLineStyle = de.talnolor.hci.model.HCIDrawableLineStyleType

object HciLineStyleSerializer : HciModelEnumSerializer<HciLineStyle>(HciLineStyle::class.java)

/**
 * The days a journey runs (HCIServiceDays) between two stops: the days as text, regular (sDaysR) and
 * irregular (sDaysI), and as a hex bit field (sDaysB), four days a digit from the first day on.
 */
@Serializable
class HciServiceDays(
    @SerialName("sDaysR") val startName: String? = null,
    @SerialName("sDaysI") val endName: String? = null,
    @SerialName("sDaysB") val hexBitfield: String? = null,
    /** Part of the journey that these days hold for: from and to these locations (indexes into the common data). */
    @SerialName("fLocX") val fromLocationIndex: Int? = null,
    @SerialName("tLocX") val toLocationIndex: Int? = null
)

typealias SJourney2 = HciServiceDays

/** Kinds of connection scoring, each sorting the connections its own way. */
enum class ScoringType { TI, DT, AT, CF, CO, UT, PT, CO_2, OC, CAL }
