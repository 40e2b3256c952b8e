package ellazo

import com.google.android.gms.maps.CameraUpdate

/** How a camera move of the Google map component reaches its camera update: animated or at once. */
fun interface CameraMoveStrategy {
    fun apply(update: CameraUpdate)
}
