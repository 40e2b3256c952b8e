package ellazo

import android.content.Context
import com.google.android.gms.maps.CameraUpdate
import de.talnolor.data.GeoRect
import de.talnolor.maps.MapAnimationCallback

/**
 * A camera move for the Google map component: it works out the map's camera update for a view of the
 * given size (within [bounds] where the move is to the current position) and hands it to [Callback].
 */
interface CameraEventSource {
    val callback: MapAnimationCallback?

    fun isAnimated(): Boolean

    fun requestCameraPosition(context: Context, bounds: GeoRect?, width: Int, height: Int, callback: Callback)

    /** Gets the camera update once it is worked out; null when there is nothing to move to. */
    fun interface Callback {
        fun onComplete(update: CameraUpdate?)
    }
}
