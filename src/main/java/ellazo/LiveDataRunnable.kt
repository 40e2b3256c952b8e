/*
 * Runnable that does one of two jobs chosen by kind. Kind 0 recomputes a database-backed live data
 * value and posts it. Any other value reports a Google map component as loaded.
 */
package ellazo

import androidx.room.InvalidationTracker
import de.talnolor.googlemap.component.GoogleMapComponent

class LiveDataRunnable(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val liveData = target as TrackingLiveData<Any?>
                // The invalidation observer is added only once per live data, because only the
                // first run wins the compare-and-set.
                if (liveData.registeredObserver.compareAndSet(false, true)) {
                    val tracker = liveData.database.invalidationTracker
                    tracker.addObserver(InvalidationTracker.WeakObserver(tracker, liveData.observer))
                }
                var computed: Boolean
                do {
                    // Only one thread computes at a time. If another thread holds the flag, this
                    // run gives up and leaves the work to that thread.
                    if (liveData.computing.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            computed = false
                            // Each pass clears the invalid flag before computing. An invalidation
                            // during the computation sets the flag again and causes another pass,
                            // so only the newest value is kept.
                            while (liveData.invalid.compareAndSet(true, false)) {
                                try {
                                    value = liveData.computeFunction.call()
                                    computed = true
                                } catch (e: Exception) {
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            // Nothing is posted if another run had already consumed the invalid
                            // flag.
                            if (computed) {
                                liveData.postValue(value)
                            }
                        } finally {
                            // The flag is released in finally, so later runs can still compute
                            // after the function throws.
                            liveData.computing.set(false)
                        }
                    } else {
                        computed = false
                    }
                } while (computed && liveData.invalid.get())
            }
            else -> {
                GoogleMapComponent.onMapLoaded(target as GoogleMapComponent)
            }
        }
    }
}
