/*
 * Extension helpers: parse a UTC ISO timestamp to epoch milliseconds, flatten segment items, force
 * an opaque text color, and test for ended usage states.
 */
package ellazo

import de.talnolor.data.RouteSegment
import java.time.ZonedDateTime
import java.time.temporal.TemporalQuery

fun String?.toIsoDateTimeMs(): Long? {
    if (this == null) {
        return null
    }
    // A missing or unparsable string yields null instead of throwing.
    return try {
        IsoDateFormats.UTC_FORMAT.parse(this, TemporalQuery { ZonedDateTime.from(it) }).toInstant().toEpochMilli()
    } catch (e: Exception) {
        null
    }
}

fun List<RouteSegment>.flattenLists(): ArrayList<Any?> =
    flatMapTo(ArrayList()) { it.items }

fun UsageClientMessage.colorOrDefault(def: Int): Int {
    // ORing in 0xff000000 sets the alpha byte to opaque, so 0x336699 becomes 0xff336699.
    return textColor?.run { 0xff000000.toInt() or this } ?: def
}

val NtScooterState?.isUsageEnded: Boolean
    get() = this == NtScooterState.USAGE_ENDED || this == NtScooterState.USAGE_ENDED_AND_PRICE_AVAILABLE
