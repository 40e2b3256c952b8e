/*
 * Tracks which work specs depend on one constraint and tells a listener whether that constraint
 * currently holds for them. updateWorkSpecs filters specs through matchesSpec. It then adds this
 * controller to the tracker's listener set when any spec matches, or removes it when none do.
 * Tracker updates arrive through onChanged, which caches the value and reports it. The listener
 * set is changed under tracker.lock.
 */
package ellazo

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import java.util.Objects

abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) : ConstraintListener<T> {
    var value: T? = null
    var listener: Listener? = null
    val matchingSpecs = ArrayList<WorkSpec>()
    val matchingIds = ArrayList<String>()

    override fun onChanged(t: T) {
        value = t
        // Reports against the current matchingSpecs, so nothing is sent until updateWorkSpecs has
        // found at least one matching spec.
        notifyListener(listener, t)
    }

    fun updateWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingSpecs.clear()
        matchingIds.clear()
        workSpecs.forEach { spec ->
            if (matchesSpec(spec)) {
                matchingSpecs.add(spec)
            }
        }

        matchingSpecs.forEach { spec ->
            matchingIds.add(spec.id)
        }

        if (matchingSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            // The add, the size check and the first state read happen under one lock, so only one
            // caller can see itself as the first listener.
            synchronized(tracker.lock) {
                if (tracker.listeners.add(this)) {
                    // Only the first listener reads the initial state and starts tracking; later
                    // controllers reuse the tracker's currentState.
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readState()
                        // Fetches the logger and formats the initial state; no message is written.
                        Logger.get().let {
                            val tag = ConstraintTrackerTag.FLAGS
                            val stateStr = Objects.toString(tracker.currentState)
                        }
                        tracker.startTracking()
                    }
                    // Runs only when this controller was newly added, so calling updateWorkSpecs
                    // again does not re-read the state.
                    onChanged(tracker.currentState)
                }
            }
        }

        // Uses the cached value, which stays null until a state has arrived.
        notifyListener(listener, value)
    }

    fun notifyListener(listener: Listener?, state: T?) {
        val specs = matchingSpecs
        if (specs.isNotEmpty() && listener != null) {
            // A null state counts as met: onConstraintsUnmet fires only for a known state that
            // isSatisfiedBy rejects.
            if (state != null && !isSatisfiedBy(state)) {
                listener.onConstraintsUnmet(specs)
            } else {
                listener.onConstraintsMet(specs)
            }
        }
    }

    abstract fun isSatisfiedBy(t: T): Boolean
    abstract fun matchesSpec(spec: WorkSpec): Boolean

    interface Listener {
        fun onConstraintsMet(list: ArrayList<WorkSpec>)
        fun onConstraintsUnmet(list: ArrayList<WorkSpec>)
    }
}
