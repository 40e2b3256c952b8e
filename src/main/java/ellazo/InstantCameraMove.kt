package ellazo

import com.google.android.gms.maps.CameraUpdate
import de.talnolor.googlemap.component.GoogleMapComponent

/** Moves the map to the update at once and finishes the task. */
class InstantCameraMove(private val task: GoogleMapComponent.CameraMoveTask) : CameraMoveStrategy {
    override fun apply(update: CameraUpdate) {
        task.googleMap.moveCamera(update)
        task.finishCallback.run()
    }
}
