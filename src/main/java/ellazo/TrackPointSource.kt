/*
 * A serializable enum of track point sources with a fixed serial name; toString returns the label.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackPointSourceType")
enum class TrackPointSource(val label: String) {
    BEACON("BEACON"),
    GPS("GPS"),
    MOBILE("MOBILE");

    override fun toString(): String = label
}
