package ellazo

import android.util.Base64

import de.talnolor.data.Location
import de.talnolor.data.MapGeometry

import org.json.JSONObject

/**
 * A helper class to maintain the conversion process of [ServerResponse]s.
 */
object GeometryMapper {

    /**
     * Extracts the coordinates of all geo features of a [ServerResponse] as locations.
     *
     * @param result a server response
     * @return a list of locations, empty if result is null
     */
    @JvmStatic
    fun toPointList(result: ServerResponse?): ArrayList<Location> {
        val list = ArrayList<Location>()
        if (result == null) return list
        for (entry in result.results) {
            val res = entry.result

            if (res is GeoFeatureListResult) {
                list.addAll(res.features.flatMap { feat ->
                    val groupEntry = HciUtils.getByIndex(res.common?.groups, feat.groupRef)
                    val group = groupEntry?.name
                    val webUrl = findWebViewUrl(feat, res.common)

                    feat.coords.map { loc ->
                        Location(
                            feat.name ?: "",
                            point = HciUtils.toGeoPoint(loc),
                            altitude = loc.altitude,
                            group = group,
                            webViewUrl = webUrl
                        )
                    }
                })
            }
        }


        return list
    }

    @JvmStatic
    fun toGroupedMapGeometries(
        result: ServerResponse?
    ): List<MapGeometry> {
        if (result == null) return emptyList()

        val list = result.results;
        val mapped = list.map { pr -> pr.result }

        // Build appropriate geometry list
        val dataResults = mapped.filterIsInstance<GeoFeatureListResult>()

        return dataResults
            .map { data ->
            val labeled = data.common
            val geofeatures = data.features
            val mapGeometries = geofeatures.fold(ArrayList<MapGeometry>()) { acc, feature ->
                decodeGeometries(feature, labeled).forEach { el -> acc.add(el) }
                return@fold acc
            }

            // Empty per-result lists turn into null and are dropped, then the rest are flattened
            // into one list.
            return@map if (mapGeometries.isEmpty()) null else mapGeometries
        }
            .filterNotNull()
            .flatten()
    }

    @JvmStatic
    fun findWebViewUrl(feature: GeoFeature, commonData: CommonData?): String? {
        for (hciGeoFeatureResField in feature.resFields) {

            // Only resource fields of the fly-web type are checked, and the first non-empty WV_URL
            // webview text wins.
            if (hciGeoFeatureResField.types.contains(ResourceKey.RES_GEO_FLY_WEB)) {
                val hciInfoText = HciUtils.getByIndex(commonData?.infoTexts, hciGeoFeatureResField.infoTextRef) as HciInfoText?
                if (hciInfoText?.code == "WV_URL" && hciInfoText.type == "WEBVIEW") {
                    val description = hciInfoText.text
                    if (!description.isNullOrEmpty()) {
                        return description
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun decodeGeometries(
        feature: GeoFeature,
        commonData: CommonData?
    ): ArrayList<MapGeometry> {

        // Each reference indexes commonData.geoData; refs that resolve to nothing are skipped, and
        // without common data the result is empty.
        return feature.geoDataRefs.fold(ArrayList<MapGeometry>()) { acc, value ->
            commonData?.geoData?.let { geoData ->
                val g = HciUtils.getByIndex(geoData, value.toInt()) as GeoData?
                if (g != null) {
                    val mapGeometry = MapGeometry(
                        feature.id,
                        JSONObject(String(Base64.decode(g.data, Base64.DEFAULT))),
                        feature.name,
                        findWebViewUrl(feature, commonData),
                        HciUtils.getByIndex(commonData.groups, feature.groupRef)?.name
                    )
                    acc.add(mapGeometry)
                }
            }

            return@fold acc
        }
    }

    /**
     * Extracts the map geometry from a [ServerResponse].
     *
     * @param result a server response
     * @return a geo geometry or null
     */
    fun toMapGeometry(result: ServerResponse?): MapGeometry? {
        if (result == null) return null
        // Extract the data
        val mapGeometry: MapGeometry? =
            result.results.asSequence().map { pr -> pr.result }.filterIsInstance<GeoFeatureResult>()
                .mapNotNull { res ->
                    res.feature?.let { feature -> decodeGeometries(feature, res.common) }
                }
                .flatten()
                .firstOrNull()
        return mapGeometry
    }
}
