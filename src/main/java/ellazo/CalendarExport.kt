package ellazo

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import de.talnolor.utils.startActivityIfAvailable

/**
 * Hands a trip to the device's calendar app as a new event (the details' calendar button): the
 * calendar app shows it for the user to save. False when no calendar app takes it.
 */
object CalendarExport {

    @JvmStatic
    fun addToCalendar(context: Context, event: ConnectionCalendarEvent): Boolean =
        context.startActivityIfAvailable(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.place)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)
        )
}

/**
 * A connection as a calendar event: from its first stop's departure to its last stop's arrival
 * (epoch milliseconds), titled with both stops' names, placed at the first stop.
 */
class ConnectionCalendarEvent(connection: Connection) {
    val place: String? = connection.getDepartureStop().location.name
    val title: String = "$place – ${connection.getArrivalStop().location.name}"
    val begin: Long = connection.getDepartureDate().withTime(connection.getDepartureStop().departureTime).toEpochMillis()
    val end: Long = connection.getDepartureDate().withTime(connection.getArrivalStop().arrivalTime).toEpochMillis()
}
