/*
 * Pairs a region push subscription with its push events and compares them by value, both parts
 * counting in equality and hash.
 */
package ellazo

import de.talnolor.data.PushEvent
import de.talnolor.data.RegionPushAbo

class RegionAboWithEvents(
    override val abo: RegionPushAbo,
    events: ArrayList<PushEvent>
) : AboEventsBase() {
    /**
     * The list passed to the constructor is kept as it is and is only exposed as a read-only List.
     */
    override val events: List<PushEvent> = events

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionAboWithEvents) return false
        return abo == other.abo && events == other.events
    }

    override fun hashCode(): Int = 31 * abo.hashCode() + events.hashCode()

    override fun toString(): String = "RegionAboWithEvents(abo=$abo, events=$events)"
}
