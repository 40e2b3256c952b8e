/*
 * Wraps a map center and a ZoomPositionBuilder as a camera event and turns them into a Google Maps
 * camera update. Bearing, tilt, zoom, bounds, callback and animation flags are read live from the
 * builder, so later changes to it show through.
 */
package ellazo

import com.google.android.gms.maps.CameraUpdateFactory
import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent

/**
 * Only the center is held directly, and every optional camera value comes from the builder.
 */
class CameraEventImpl(
    override val center: GeoPoint,
    private val builder: ZoomPositionBuilder
) : CameraEvent, CameraEventSource {
    override val bearing: Float?
        get() = builder.bearing

    override val bounds: Array<out GeoPoint?>?
        get() = builder.bounds

    override val callback: MapAnimationCallback?
        get() = builder.callback

    override val tilt: Float?
        get() = builder.tilt

    override val zoom: Float?
        get() = builder.zoom

    override val userInteraction: Boolean
        get() = builder.userInteraction

    override fun isAnimated(): Boolean = builder.isAnimated

    override fun toZoomPositionBuilder(): ZoomPositionBuilder? {
        return builder.toZoomPositionBuilder()
    }

    /**
     * The position is built at once and handed to the callback in the same call, starting from the
     * event's center.
     */
    override fun requestCameraPosition(context: Context, rect: GeoRect?, width: Int, height: Int, cameraUpdateCallback: CameraEventSource.Callback) {
        val positionBuilder = CameraPosition.Builder()
            .target(LatLng(center.latitude, center.longitude))

        // Bearing and tilt are set only when present; otherwise CameraPosition.Builder keeps its
        // defaults.
        builder.bearing?.let { positionBuilder.bearing(it) }

        builder.tilt?.let { positionBuilder.tilt(it) }

        // A negative zoom is treated as unset, so -1f leaves the builder's default zoom while 0f
        // is applied.
        builder.zoom?.takeIf { it >= 0f }?.let { positionBuilder.zoom(it) }

        cameraUpdateCallback.onComplete(CameraUpdateFactory.newCameraPosition(positionBuilder.build()))
    }
}
