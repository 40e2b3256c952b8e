package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Validity selection of a geo feature search (HCIGeoFeatureValiditySelection).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureValiditySelection")
class GeoFeatureValidity
