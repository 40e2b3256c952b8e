/*
 * Pairs a connection push subscription with its push events and compares by value: two instances
 * are equal exactly when both subscriptions and both event lists are equal.
 */
package ellazo

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushEvent

class ConnectionPushAboWithEvents constructor(override val abo: ConnectionPushAbo, events: ArrayList<PushEvent>) : AboEventsBase() {
    override val events: List<PushEvent> = events

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionPushAboWithEvents) return false

        if (abo != other.abo) return false
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        var result = abo.hashCode()
        // The hash combines the same two fields that equals compares.
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectionAboWithEvents(abo=$abo, events=$events)"
    }
}
