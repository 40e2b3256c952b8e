package ellazo

import java.util.concurrent.Semaphore

/**
 * Runs the action, then releases one permit of the semaphore that the poster waits on.
 */
class ReleasingRunnable(private val action: Runnable, private val blocker: Semaphore) : Runnable {
    override fun run() {
        try {
            action.run()
        } finally {
            blocker.release()
        }
    }
}
