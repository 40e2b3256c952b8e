package de.talnolor.maps.marker

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.data.GeoPoint
import de.talnolor.maps.NearbyJourneyParams

interface MapMarker {
    var position: GeoPoint

    var rotation: Float

    var isVisible: Boolean

    /** Live journey the marker shows; null for a location's marker. */
    val journeyParams: NearbyJourneyParams?

    fun setSelected(selected: Boolean, context: Context)

    /** Bit 0: the live map is active, bit 1: the realtime hint is drawn below the marker. */
    fun setAdditionalInfosBelowVisible(flags: Int, context: Context)

    val zIndex: Float

    fun setIcon(bitmap: Bitmap)

    fun setArrow(bitmap: Bitmap)
}
