package ellazo

import androidx.activity.ComponentActivity
import kotlin.Unit

class FullyDrawnReporter(executor: ComponentActivity.e, val reportFullyDrawn: Function0<Unit>) {
    val callbacks: ArrayList<Function0<Unit>>
    var isFullyDrawn = false
    val lock: Any

    init {
        lock = Any()
        callbacks = ArrayList()
    }

    // Marks the content as fully drawn and runs all pending callbacks once
    fun markFullyDrawn() {
        // Callbacks run while the lock is held, and the list is cleared afterwards, so each
        // pending callback runs once per call and a later call finds the list empty.
        synchronized(lock) {
            isFullyDrawn = true
            for (ff in callbacks) {
                ff.invoke()
            }
            callbacks.clear()
        }
    }
}
