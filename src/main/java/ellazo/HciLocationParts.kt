package ellazo

import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes.RevitalisationState
import de.talnolor.hci.model.HCIContentStyleDisplayMode
import de.talnolor.hci.model.HCIRevitalizedLocationState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The parts of an HCI answer that the location mapping (applyLocationData, getRevitalisationInfos) reads: the common
 * data's graphs, sub graphs and coordinate systems that a coordinate points into, content styles, revitalised
 * locations, and a location's template reference and external content references.
 */

/** A graph of the common data (HCIGraph), e.g. a building. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGraph")
class HciGraph(val id: String = "", val index: Int = 0, val name: String? = null)

/** A sub graph of a graph (HCISubGraph), e.g. a floor. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubGraph")
class HciSubGraph(val id: String = "", val index: Int = 0, val name: String? = null)

/** A view of a sub graph with its coordinate system (HCIView). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIView")
class HciCoordinateSystem(
    val id: String = "",
    val index: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val coordType: HciCoordType? = null
)

/** Where a coordinate lies: a graph (index into the common graphs) and its sub graphs. */
@Serializable
class HciGraphRef(val graphIndex: Int = 0, val subGraphRefs: List<HciSubGraphRef> = emptyList())

/** A sub graph (index into the common sub graphs) and the views of it that show the coordinate. */
@Serializable
class HciSubGraphRef(val subGraphIndex: Int = 0, val viewRefs: List<HciViewRef> = emptyList())

/** A view (index into the common coordinate systems). */
@Serializable
class HciViewRef(val coordinateSystemIndex: Int = 0)

/** A content style of the common data (HCIContentStyle): its template and map display mode. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIContentStyle")
class HciContentStyle(
    @SerialName("tpl") val templateId: String? = null,
    @SerialName("dspMode") @Serializable(with = HciDisplayModeSerializer::class) val mapDisplayMode: HCIContentStyleDisplayMode = HCIContentStyleDisplayMode.COL
)

object HciDisplayModeSerializer : HciModelEnumSerializer<HCIContentStyleDisplayMode>(HCIContentStyleDisplayMode::class.java)

typealias HciRevitalisationEntry = HCIRevitalizedLocationState

object HciRevitalisationStateSerializer : HciModelEnumSerializer<HCIRevitalizedLocationState>(HCIRevitalizedLocationState::class.java)

/** A revitalised location (HCIRevitalizedLocation): the key it was asked under, its state and the location now. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRevitalizedLocation")
class HciRevitalisationDetail(
    @SerialName("eteId") val title: String = "",
    @Serializable(with = HciRevitalisationStateSerializer::class) val state: HciRevitalisationEntry = HCIRevitalizedLocationState.BR,
    @SerialName("loc") val location: HciLocationData? = null
)

/** Revitalisation of a stored location: its key, its state and the location to use now. */
class RevitalisationInfo(
    val originalKey: String,
    val state: RevitalisationState,
    val revitalizedLocation: Location?
)

/** A location's template data: its external content, provider and the link into another app. */
@Serializable
class HciTplReference(
    val extCont: HCIExternalContent? = null,
    val provider: String? = null,
    val interAppUrl: String? = null
)

/** An external content of a location, by the reference (type and id) it is known under. */
@Serializable
class HciExtContentEntry(val reference: HciContentReference? = null)

@Serializable
class HciContentReference(val type: String? = null, val id: String? = null)

/**
 * A reference to a part of a tariff result (HCITariffRef): its type (a fare set, fare, ticket or info box group) with
 * the fare set, the fare and its ticket.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRef")
class HciTariffRef(val fareSetX: Int? = null, val fareX: Int? = null, val ticketX: Int? = null, val type: TariffRefType? = null)
