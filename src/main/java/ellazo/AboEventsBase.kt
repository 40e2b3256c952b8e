package ellazo

import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent

/**
 * A push subscription together with the push messages received for it, as the subscription list
 * and the message history show them.
 */
abstract class AboEventsBase {
    abstract val abo: PushAbo

    abstract val events: List<PushEvent>

    val messages: List<PushEvent>
        get() = events

    /** How many of the messages are new (unseen). */
    val unreadCount: Int
        get() = events.count { it.isNew() }
}
