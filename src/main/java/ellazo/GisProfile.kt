package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Individual transport profile of a routing preselection (HCIGisProfile): the model gives it no
 * fields; the trip search's mapper (TripSearchRequestMapper) sets its kind ([type], an HCIGisType).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisProfile")
class GisProfile(
    @Serializable(with = GisTypeSerializer::class)
    val type: GisProfileType? = null,
)

typealias HciGisProfile = GisProfile
typealias GisProfileType = de.talnolor.hci.model.HCIGisType

object GisTypeSerializer : HciModelEnumSerializer<GisProfileType>(GisProfileType::class.java)
