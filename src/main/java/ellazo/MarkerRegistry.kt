package ellazo

import com.google.android.gms.maps.model.Marker
import de.talnolor.data.Location

/**
 * Locations behind the markers of a location picker map: each marker's entry names the location it
 * stands for, the location to fall back on when it has none, and the marker it belongs to (a cluster's or
 * a station's main marker). TabConfigurator resolves a clicked marker through these.
 */
class MarkerRegistry {

    class Entry(val location: Location?, val fallbackLocation: Location? = null, val parent: Marker? = null)

    @JvmField
    val entries = HashMap<Marker, Entry>()

    fun locationOf(marker: Marker?): Location? = entries[marker]?.location

    fun fallbackLocationOf(marker: Marker?): Location? = entries[marker]?.fallbackLocation

    fun parentOf(marker: Marker?): Marker? = entries[marker]?.parent
}
