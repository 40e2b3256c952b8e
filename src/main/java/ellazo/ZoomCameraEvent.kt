/*
 * Turns a ZoomPositionBuilder into a map camera move: a single point becomes a CenterZoom, and
 * several points become a BoundsZoom over their bounding box. When the builder asks to zoom to the
 * current position, build suspends for the last known location. If that location lies outside the
 * given viewport, build returns a BoundsZoom of the viewport. Otherwise it hands a copy of the
 * builder, set to the location, to createCameraEvent.
 */
package ellazo

import android.content.Context

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.haconmap.R
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation

import kotlin.math.max
import kotlin.math.min

class ZoomCameraEvent(val builder: ZoomPositionBuilder, val viewport: GeoRect?) : CameraEvent() {
  companion object {
    @JvmStatic
    fun createCameraEvent(context: Context, builder: ZoomPositionBuilder): CenterZoom? {
      // A one-entry list holding null, or an empty list, falls through to null.
      return if (builder.bounds.size == 1 && builder.bounds[0] != null) {
        CenterZoom(builder)
      } else if (builder.bounds.size > 1) {
        var north = Int.MIN_VALUE
        var south = Int.MAX_VALUE
        var west = Int.MAX_VALUE
        var east = Int.MIN_VALUE
        // Null entries are skipped, and coordinates are integer microdegrees. For example,
        // latitudes 52000000 and 53000000 give a centre latitude of 52500000.
        for (bound in builder.bounds) {
          if (bound != null) {
            south = min(south, bound.latitudeE6)
            west = min(west, bound.longitudeE6)
            north = max(north, bound.latitudeE6)
            east = max(east, bound.longitudeE6)
          }
        }

        val centerLat = (south + north) / 2
        val centerLong = (west + east) / 2

        // The padding is passed on only when the builder is not recreating a bounding box, and the
        // dimension resource is used only when the builder has no padding.
        val padding = builder.padding
                ?: context.resources.getDimensionPixelOffset(R.dimen.haf_map_padding)
        BoundsZoom(
            ZoomPositionBuilder()
                .setBoundsValue(GeoPoint(centerLat, centerLong))
                .setBearingValue(builder.bearing ?: 0.0f)
                .setTiltValue(0.0f)
                .setIsAnimated(builder.isAnimated)
                .setPadding(if (!builder.isBoundingBoxRecreation) padding else null)
                .setCallback(builder.callback),
            south, north, west, east
        )
      } else {
        null
      }
    }
  }

  override suspend fun build(context: Context): CenterZoom? {
    if (!builder.zoomCurrentPosition()) {
      return createCameraEvent(context, builder)
    }

    val locationService: LocationService = LocationServiceFactory.getLocationService(context)
    val lastPosition: GeoPositioning? = locationService.awaitLastLocation()
    if (lastPosition != null && viewport != null && !viewport.contains(lastPosition.point)) {
      val centerLat = (viewport.lowerLeft.latitudeE6 + viewport.upperRight.latitudeE6) / 2
      val centerLong = (viewport.lowerLeft.longitudeE6 + viewport.upperRight.longitudeE6) / 2

      return BoundsZoom(
          ZoomPositionBuilder()
                  .setBoundsValue(GeoPoint(centerLat, centerLong))
                  .setBearingValue(0.0f)
                  .setTiltValue(0.0f)
                  .setIsAnimated(builder.isAnimated)
                  .setPadding(0)
                  .setCallback(builder.callback),
          viewport.lowerLeft.latitudeE6, viewport.upperRight.latitudeE6,
          viewport.lowerLeft.longitudeE6, viewport.upperRight.longitudeE6
      )
    } else {
      return createCameraEvent(context, ZoomPositionBuilder().apply {
        applyFrom(builder)
        // The copy keeps the caller's settings but clears the current-position flag. A known
        // location is passed to setBoundsValue, so it becomes the point that createCameraEvent
        // zooms to.
        setZoomCurrentPosition(false)
        if (lastPosition != null) {
          setBoundsValue(lastPosition.point)
        }
      })
    }
  }
}
