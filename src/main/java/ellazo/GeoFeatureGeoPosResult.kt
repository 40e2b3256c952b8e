package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer to a GeoFeatureGeoPos request (HCIServiceResult_GeoFeatureGeoPos): the geo features in the asked area and the
 * common lists they point into.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GeoFeatureGeoPos")
class GeoFeatureGeoPosResult(
    @Serializable(with = CommonData.Serializer::class)
    val common: CommonData? = null,
    val geoFeatures: List<GeoFeature> = emptyList(),
    val techMsgL: List<String> = emptyList(),
) : HciResultBase()

typealias GeoFeatureListResult = GeoFeatureGeoPosResult

typealias GeoFeatureResult = GeoFeatureDetailsResult
