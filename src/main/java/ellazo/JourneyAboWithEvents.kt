/*
 * Pairs a journey push abo with its list of push events and gives the pair value semantics: two
 * instances are equal when both abo and events are equal, and hashCode and toString are built from
 * those same two values.
 */
package ellazo

import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushEvent

/**
 * A journey push abo together with its push events.
 */
class JourneyAboWithEvents(
    abo: JourneyPushAbo,
    events: ArrayList<PushEvent>
) : AboEventsBase() {
    override val abo: JourneyPushAbo = abo
    override val events: List<PushEvent> = events

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JourneyAboWithEvents) {
            return false
        }
        val that: JourneyAboWithEvents = other
        if (this.abo != that.abo) {
            return false
        }
        if (events != that.events) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Multiplies the abo hash by 31 and adds the events hash, so it stays consistent with
        // equals.
        var hashCode = abo.hashCode() * 31
        return hashCode + events.hashCode()
    }

    override fun toString(): String {
        return "JourneyAboWithEvents(abo=" + abo + ", events=" + events + ")"
    }
}
