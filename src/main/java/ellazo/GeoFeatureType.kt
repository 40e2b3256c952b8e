package ellazo

/**
 * The kind of a geo feature, as the server model names it (a map layer's geo feature request).
 */
typealias GeoFeatureType = de.talnolor.hci.model.HCIGeoFeatureType
