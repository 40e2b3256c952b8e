package de.talnolor.maps.marker

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.data.GeoPoint
import de.talnolor.maps.NearbyJourneyParams

/**
 * A marker that a map component drew for a location or a live journey.
 */
interface MapMarker {
    var position: GeoPoint

    var rotation: Float

    var isVisible: Boolean

    /** The live journey the marker shows; null for a location's marker. */
    val journeyParams: NearbyJourneyParams?

    fun setSelected(selected: Boolean, context: Context)

    /** Bit 0: the live map is active, bit 1: the realtime hint is drawn below the marker. */
    fun setAdditionalInfosBelowVisible(flags: Int, context: Context)

    /** The drawing order among the map's markers. */
    val zIndex: Float

    fun setIcon(bitmap: Bitmap)

    /** A live journey marker's direction arrow. */
    fun setArrow(bitmap: Bitmap)
}
