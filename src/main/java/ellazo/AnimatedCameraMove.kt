package ellazo

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import de.talnolor.googlemap.component.GoogleMapComponent

/** Animates the map to the update; the task's finish callback runs when the animation ends. */
class AnimatedCameraMove(private val task: GoogleMapComponent.CameraMoveTask) : CameraMoveStrategy, GoogleMap.CancelableCallback {
    override fun apply(update: CameraUpdate) {
        task.animating = true
        task.googleMap.animateCamera(update, this)
    }

    override fun onFinish() {
        task.animating = false
        task.finishCallback.run()
    }

    // A cancelled animation (a gesture or the next move) ends the task; the next move runs its finish callback.
    override fun onCancel() {
        task.animating = false
        task.finished = true
    }
}
