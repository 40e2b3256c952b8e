/*
 * Holds one tracking event; id is declared in the body, so equals and copy ignore it.
 */
package de.talnolor.data.tracking

import de.talnolor.data.Timestamp

data class TrackingEvent(
    val trackingKey: String,
    val parameter: String,
    val timestamp: Timestamp = Timestamp(0)
) {
    var id = 0
}
