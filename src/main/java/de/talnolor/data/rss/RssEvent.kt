/*
 * Immutable value for one event row; visitDate alone is nullable, like its column.
 */
package de.talnolor.data.rss

import de.talnolor.data.Timestamp

data class RssEvent(
    val id: String,
    val message: String,
    val receivedDate: Timestamp,
    val relevantDate: Timestamp,
    val visitDate: Timestamp?,
    val pushId: String,
    val channelId: String,
)
