package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A geo feature as the server gives it (HCIGeoFeature): its ids, title and kind, icon, the time after
 * which it is stale, and its geo data as indexes into the result's common data.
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
)

object GeoFeatureTypeSerializer : HciModelEnumSerializer<GeoFeatureType>(GeoFeatureType::class.java)
