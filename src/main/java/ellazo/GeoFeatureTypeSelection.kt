/*
 * Serializable holder of an optional feature type and subtype string, both null when omitted.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureTypeSelection")
class GeoFeatureTypeSelection(
  val subType: String? = null,
  var type: GeoFeatureType? = null,
)
