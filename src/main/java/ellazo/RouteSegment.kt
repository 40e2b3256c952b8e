/*
 * Models one route segment for kotlinx.serialization under the serial name
 * de.talnolor.hci.model.HCIGisRouteSegment. Every property has a default, so absent fields decode
 * to empty lists, null, NO or U. The three enum types are aliases of model enums, and the
 * file-level UseSerializers routes each of them through its own HciModelEnumSerializer object.
 */
@file:UseSerializers(ManeuverTypeSerializer::class, OriginTypeSerializer::class, RouteTypeSerializer::class)

package ellazo

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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

/** A segment's manoeuvre, orientation and road type: the model's enums (HCIGisManoeuvre, HCIGisOrientation, HCIGisRoadType). */
typealias ManeuverType = de.talnolor.hci.model.HCIGisManoeuvre
typealias OriginType = de.talnolor.hci.model.HCIGisOrientation
typealias RouteType = de.talnolor.hci.model.HCIGisRoadType

/**
 * Each object binds HciModelEnumSerializer to one enum's class; UseSerializers at the top must
 * list it.
 */
object ManeuverTypeSerializer : HciModelEnumSerializer<ManeuverType>(ManeuverType::class.java)
object OriginTypeSerializer : HciModelEnumSerializer<OriginType>(OriginType::class.java)
object RouteTypeSerializer : HciModelEnumSerializer<RouteType>(RouteType::class.java)
