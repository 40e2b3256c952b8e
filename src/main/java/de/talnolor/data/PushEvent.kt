package de.talnolor.data

/**
 * Event sent by the push server.
 */
data class PushEvent(
    /**
     * Id of the abo that contains this push event
     */
    val aboId: String,

    /**
     * Timestamp at which the push event was received.
     */
    val received: Timestamp,

    /**
     * Message of the push event
     */
    val message: String
) {
    /**
     * Internal id of the event
     */
    var id: Int = 0

    /**
     * Timestamp at which the push event was last seen by the user.
     */
    var timestamp: Timestamp? = null

    /**
     * Whether the event is new.
     */
    fun isNew() = if (timestamp != null) timestamp!!.toEpochMillis() < received.toEpochMillis() else true

    /**
     * Leaves out id and timestamp, so two events differing only in these print alike.
     */
    override fun toString() = "PushEvent(aboId=$aboId, received=$received, message=$message)"
}
