/*
 * Declares the serializable map layer projections; each constant uses its own one-letter code as
 * its serial name and as its toString label.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapLayerProjection")
enum class MapLayerProjection(private val label: String) {

    @SerialName("B") B("B"),

    @SerialName("E")
    E("E"),

    @SerialName("S")
    S("S"),

    @SerialName("U")
    U("U"),

    @SerialName("V")
    V("V"),

    @SerialName("Z")
    Z("Z");

    override fun toString() = label
}
