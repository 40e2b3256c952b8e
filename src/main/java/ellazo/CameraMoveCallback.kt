package ellazo

import com.google.android.gms.maps.CameraUpdate
import de.talnolor.googlemap.component.GoogleMapComponent

/** Hands a camera move task's worked-out update to its strategy; without an update the task just finishes. */
class CameraMoveCallback(
    private val task: GoogleMapComponent.CameraMoveTask,
    private val strategy: CameraMoveStrategy
) : CameraEventSource.Callback {
    override fun onComplete(update: CameraUpdate?) {
        if (task.isCanceled) return
        if (update == null) {
            task.finishCallback.run()
        } else {
            strategy.apply(update)
        }
    }
}
