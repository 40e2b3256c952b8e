package ellazo

/**
 * Kind of a geo feature, as the server model names it (a map layer's geo feature request).
 */
typealias GeoFeatureType = de.talnolor.hci.model.HCIGeoFeatureType

/** Kind that a geo feature request selects (GeoFeatureTypeSelection.type): the same model type. */
typealias GeoFeatureSubType = de.talnolor.hci.model.HCIGeoFeatureType
