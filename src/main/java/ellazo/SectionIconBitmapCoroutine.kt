/*
 * Builds the map marker bitmap for one route point, choosing the drawing by its location type.
 * Start and via markers are drawn on the marker dispatcher and stopovers on the stopover
 * dispatcher. The destination dot and all other types are built on the caller's coroutine context.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.withContext

suspend fun sectionIconBitmap(context: Context, type: LocationParamsType, resourceProvider: ProductResourceProvider, isBikeLeg: Boolean): Bitmap? {
    // A zero drawable id returns null for every type, including destination and stopover, which
    // never use that id.
    if (resourceProvider.mapDrawableResourceId == 0) {
        return null
    }

    return when (type) {
        LocationParamsType.START -> withContext<Bitmap?>(ConstantsHolder.markerDispatcher) {
            ProductMarkerBitmap(
                R.attr.mapProdMarkerA,
                resourceProvider.mapDrawableResourceId,
                context,
                isBikeLeg
            )
        }
        // Via markers always pass true for the last flag; only start markers use the caller's
        // isBikeLeg.
        LocationParamsType.VIA -> withContext<Bitmap?>(ConstantsHolder.markerDispatcher) {
            ProductMarkerBitmap(
                R.attr.mapProdMarkerVia,
                resourceProvider.mapDrawableResourceId,
                context,
                true
            )
        }
        LocationParamsType.DESTINATION -> {
            // The dot's diameter comes from a pixel dimension, and its colour is the provider's
            // background colour.
            val diameter = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter)
            MarkerBitmapFactory.createTargetDot(context, diameter, resourceProvider.backgroundColor)
        }
        LocationParamsType.STOPOVER -> withContext<Bitmap?>(ConstantsHolder.stopoverDispatcher) {
            StopoverMarkerBitmap(context, resourceProvider.backgroundColor)
        }
        else -> context.getScaledBitmapOrNull(resourceProvider.mapDrawableResourceId,
            context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)
        )
    }
}
