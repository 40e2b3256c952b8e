/*
 * Wraps an Observer so a value is forwarded only while the eventPending flag is set, and each
 * delivery consumes the flag. Construction registers a lifecycle observer on the owner, which
 * reports the owner to a callback once it is destroyed. Callers arm delivery by setting
 * eventPending before a value arrives.
 */
package de.talnolor.utils.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This wrapper of [Observer] triggers the events only when [eventPending] is set and calls [onOwnerDestroyed] when the owner is destroyed.
 */
class ObserverWrapper<T>(
    val owner: LifecycleOwner,
    val observer: Observer<T>,
    onOwnerDestroyed: (lifecycleOwner: LifecycleOwner) -> Unit
) : Observer<T> {

    /**
     * Set to true externally to permit exactly one delivery. Values that arrive while it is false
     * are dropped, not queued.
     */
    val eventPending = AtomicBoolean(false)

    val lifecycleObserver: LifecycleEventObserver = DestroyObserver(onOwnerDestroyed)

    /**
     * Attach lifecycle observer
     */
    init {
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onChanged(value: T) {
        // Checking and clearing the flag in one atomic step means two changes racing after one
        // arming deliver at most once.
        if (eventPending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    private class DestroyObserver(
        private val onOwnerDestroyed: (lifecycleOwner: LifecycleOwner) -> Unit
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Compares the current state rather than the event type. The callback runs when the
            // owner reaches DESTROYED, and this wrapper never removes the lifecycle observer
            // itself.
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                onOwnerDestroyed(source)
            }
        }
    }
}
