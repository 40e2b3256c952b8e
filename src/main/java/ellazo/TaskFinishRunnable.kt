package ellazo

import de.talnolor.googlemap.component.GoogleMapComponent

/** Kind 1: a camera move task has reached its target; the move's own finish callback runs after it. */
class TaskFinishRunnable(private val kind: Int, private val target: Any, private val next: Runnable?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as GoogleMapComponent.CameraMoveTask).finished = true
        }
        next?.run()
    }
}
