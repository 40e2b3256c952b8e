package ellazo

import de.talnolor.data.takemethere.TakeMeThereStore

/**
 * Saves the take-me-there store on a background thread.
 */
class TakeMeThereSaveTask(private val kind: Int, private val store: TakeMeThereStore) : Runnable {
    override fun run() {
        store.save()
    }
}
