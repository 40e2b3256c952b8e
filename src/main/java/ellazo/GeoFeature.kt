package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A geo feature as the server gives it (HCIGeoFeature): its ids, title and kind, icon, the time after
 * which it is stale, its points and messages, and its geo data as indexes into the result's common
 * data. [groupRef] (an index into the common data's groups) is GeometryMapper's; the model has none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeature")
class GeoFeature(
    val id: String? = null,
    val externalID: String? = null,
    val title: String? = null,
    @Serializable(with = GeoFeatureTypeSerializer::class)
    val type: GeoFeatureType? = null,
    val subType: String? = null,
    val icoX: Int? = null,
    val staleTime: String? = null,
    val geoDataXL: List<Int> = emptyList(),
    val points: List<HciCoordinate> = emptyList(),
    val msgL: List<HciInfoTextRef> = emptyList(),
    val groupRef: Int? = null,
)

/** A group of geo features, which GeometryMapper names the features' locations after. */
@Serializable
class GeoFeatureGroup(val name: String? = null)

object GeoFeatureTypeSerializer : HciModelEnumSerializer<GeoFeatureType>(GeoFeatureType::class.java)
