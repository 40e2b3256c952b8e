/*
 * Builds geo feature requests for a map rectangle. createGeoFeatureRequest fills a GeoPosRequest
 * from the bounds and from an optional query, provider, location filter and feature type. It then
 * hands the request to the inherited createRequest with the GEO_FEATURE_GEO_POS method. The
 * version, language, authentication, configuration and client all pass straight through to the
 * factory.
 */
package ellazo

import de.talnolor.data.GeoRect
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

class HciGeoFeatureClient(
    version: String, language: String,
    authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient
) : HciRequestFactory(version, language, authentication, configuration, client) {

    private val requestBuilder = GeometryMapper

    fun createGeoFeatureRequest(
        bounds: GeoRect,
        query: String?,
        provider: String?,
        locationFilter: LocationFilter?,
        geoFeatureType: GeoFeatureType?
    ): HciRequest {
        val request = GeoPosRequest().apply {
            geoSelect = GeoSelection().apply {
                rect = bounds.toHciGeoRect()
            }
            this.query = query
            this.provider = provider
            // A null filter gives an empty list rather than a list that holds null.
            locFltrL = listOfNotNull(locationFilter)
            typeSelect = geoFeatureType?.let {
                GeoFeatureTypeSelection().apply {
                    // Only TRAFFIC and SERVICE_AREA map to a subtype, and any other type throws. A
                    // null type leaves typeSelect null.
                    type = when (geoFeatureType) {
                        GeoFeatureType.TRAFFIC -> GeoFeatureSubType.TRAFFIC
                        GeoFeatureType.SERVICE_AREA -> GeoFeatureSubType.SERVICE_AREA
                        else -> throw UnsupportedOperationException("GeoFeatureType.${geoFeatureType.name} not supported by this HCI version.")
                    }
                }
            }
        }

        return createRequest(request, HciServiceMethod.GEO_FEATURE_GEO_POS)
    }
}
