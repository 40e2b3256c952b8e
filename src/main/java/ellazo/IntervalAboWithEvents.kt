/*
 * Pairs an interval push subscription with its list of push events and gives the pair value
 * equality, hashing and text form based on both fields.
 */
package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushEvent

class IntervalAboWithEvents(
        override val abo: IntervalPushAbo,
        events: ArrayList<PushEvent>
) : AboEventsBase() {
    override val events: List<PushEvent> = events

    override fun equals(other: Any?): Boolean {
        when {
            // The identical instance falls through to the final return true.
            this === other -> {
            }
            other !is IntervalAboWithEvents -> {
                return false
            }
            abo != other.abo -> {
                return false
            }
            events != other.events -> {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with a multiplier of 31, using the same fields that equals
        // compares.
        return 31 * abo.hashCode() + events.hashCode()
    }

    override fun toString(): String {
        return "IntervalAboWithEvents(abo=$abo, events=$events)"
    }
}
