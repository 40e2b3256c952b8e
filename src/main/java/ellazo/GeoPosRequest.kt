/*
 * Holds the serializable parameters of a geo-position service request; every field has a default,
 * and locFltrL starts as an empty list, not null.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class GeoPosRequest(
    var geoSelect: GeoSelection? = null,
    var locFltrL: List<LocationFilter> = emptyList(),
    var typeSelect: GeoFeatureTypeSelection? = null,
    val validity: GeoFeatureValidity? = null,
    var maxResults: Int? = null,
    var provider: String? = null,
    var query: String? = null,
    val zoom: Int? = null,
) : HciServiceRequest()
