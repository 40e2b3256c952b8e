/*
 * Turns server responses into locations and map geometries by walking each result and keeping only
 * geo feature results. Feature fields are indices into the result's common data, so group names,
 * web view URLs and Base64-encoded geometry data are looked up there through HciUtils.getByIndex.
 * decodeGeometries and findWebViewUrl are the shared lookups; toGroupedMapGeometries gathers every
 * geometry, toMapGeometry only the first.
 */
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
        // Results whose payload is not a GeoFeatureListResult are skipped.
        for (entry in result.results) {
            val res = entry.res

            if (res is GeoFeatureListResult) {
                list.addAll(res.geoFeatures.flatMap { feat ->
                    val groupEntry = HciUtils.getByIndex(res.common?.groups, feat.groupRef)
                    val group = groupEntry?.name
                    val webUrl = findWebViewUrl(feat, res.common)

                    // Each point yields its own Location sharing the feature's title, group and
                    // URL, so a feature with three points adds three entries; a missing title
                    // becomes an empty string.
                    feat.points.map { loc ->
                        Location(
                            feat.title ?: "",
                            geoPoint = HciUtils.toGeoPoint(loc),
                            altitude = loc.altitude,
                            poiCategory = group,
                            websiteURL = webUrl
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
        val mapped = list.map { pr -> pr.res }

        // Build appropriate geometry list
        val dataResults = mapped.filterIsInstance<GeoFeatureListResult>()

        return dataResults
            .map { data ->
            val labeled = data.common
            val geofeatures = data.geoFeatures
            val mapGeometries = geofeatures.fold(ArrayList<MapGeometry>()) { acc, feature ->
                decodeGeometries(feature, labeled).forEach { el -> acc.add(el) }
                return@fold acc
            }

            // A result with no geometries maps to null and is dropped, and flatten keeps result
            // order, then feature order.
            return@map if (mapGeometries.isEmpty()) null else mapGeometries
        }
            .filterNotNull()
            .flatten()
    }

    @JvmStatic
    fun findWebViewUrl(feature: GeoFeature, commonData: CommonData?): String? {
        // Returns the txtN of the first message tagged RES_GEO_FLY_WEB whose info text, found by
        // remX, has code WV_URL, type WEBVIEW and non-empty text; otherwise null.
        for (hciGeoFeatureResField in feature.msgL) {

            if (hciGeoFeatureResField.tagL.contains(ResourceKey.RES_GEO_FLY_WEB)) {
                val hciInfoText = HciUtils.getByIndex(commonData?.infoTexts, hciGeoFeatureResField.remX) as HciInfoText?
                if (hciInfoText?.code == "WV_URL" && hciInfoText.type.toString() == "WEBVIEW") {
                    val description = hciInfoText.txtN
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

        // Each geoDataXL entry indexes into the common geo data; null common data, null geo data
        // or an unresolved index skips the entry. Invalid Base64 or invalid JSON throws instead of
        // being skipped.
        return feature.geoDataXL.fold(ArrayList<MapGeometry>()) { acc, value ->
            commonData?.geoData?.let { geoData ->
                val g = HciUtils.getByIndex(geoData, value.toInt()) as GeoData?
                if (g != null) {
                    val mapGeometry = MapGeometry(
                        feature.id ?: "",
                        JSONObject(String(Base64.decode(g.data, Base64.DEFAULT))),
                        feature.title,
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
        // The sequence is lazy, so decoding stops at the first feature that produces a geometry,
        // and later results are never decoded.
        if (result == null) return null
        // Extract the data
        val mapGeometry: MapGeometry? =
            result.results.asSequence().map { pr -> pr.res }.filterIsInstance<GeoFeatureResult>()
                .mapNotNull { res ->
                    res.geoFeature?.let { feature -> decodeGeometries(feature, res.common) }
                }
                .flatten()
                .firstOrNull()
        return mapGeometry
    }
}
