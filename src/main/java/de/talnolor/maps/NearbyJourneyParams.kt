package de.talnolor.maps

import android.graphics.Bitmap
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.pojo.LiveMapProduct

/**
 * A moving vehicle's marker on the live map (LiveJourneysAnimationCoroutine, the map components' addMarker):
 * its journey, its icon as a resource or bitmap, its direction arrow likewise, the hash of the style the
 * icon was made with, and its product.
 */
class NearbyJourneyParams(
    var journey: MatchingJourney,
    val resource: Int,
    val bitmap: Bitmap?,
    val resourceArrow: Int,
    val bitmapArrow: Bitmap?,
    var iconHash: Int,
    val product: LiveMapProduct
) {
    /** The journey marker's z-index on the map (its selected form is lifted above it). */
    var zIndex: Float = 0f
}
