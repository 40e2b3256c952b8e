package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing keys still deserializes. Lists default to empty
 * rather than null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteSegment")
class RouteSegment(
    val edgeL: List<HciGisEdge> = emptyList(),
    val msgL: List<GlobalMessage> = emptyList(),
    val rRefL: List<Int> = emptyList(),
    val dirTx: String? = null,
    val dist: Int? = null,
    val durS: String? = null,
    val icoX: Int? = null,
    val man: ManeuverType = ManeuverType.NO,
    val manTx: String? = null,
    val name: String? = null,
    val ori: OriginType = OriginType.U,
    val polyE: Int? = null,
    val polyS: Int? = null,
    val rNum: String? = null,
    val rType: RouteType = RouteType.U,
    val targetName: String? = null
)
