/*
 * Coroutine body that reads all tracking events from the database, turns each into HTML-styled
 * text wrapped in a TitledItem, then switches to the main dispatcher to hand the list to target
 * through TrackingEventsUpdater. The database read and the formatting run on whatever dispatcher
 * invokes this.
 */
package ellazo

import android.text.Html
import android.text.Spanned
import de.talnolor.android.R
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import kotlin.Unit

/**
 * Loads the tracking events from the database, formats them and hands them to [target]
 * on the main thread.
 */
class TrackingEventsLoader(
    private val fragment: TrackingPage,
    private val target: LineDecoderHolder
) : suspend (CoroutineScope) -> Unit {

    private fun formatTrackingEvent(trackingEvent: TrackingEvent): Spanned {
        // Prints the ISO date, a space, then two-digit hour, minute and second, so a time of
        // 9:05:07 comes out as 09:05:07 after the date.
        val timestamp = trackingEvent.timestamp.dateTime.format(DateTimeFormatterBuilder()
                .append(DateTimeFormatter.ISO_LOCAL_DATE)
                .optionalStart()
                .appendLiteral(' ')
                .appendValue(ChronoField.HOUR_OF_DAY, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .appendLiteral(':')
                .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
                .toFormatter())

        // An empty parameter picks the shorter string resource; otherwise the parameter is passed
        // as a third format argument.
        val htmlText = if (trackingEvent.parameter.isEmpty()) {
            fragment.getString(R.string.haf_debug_tracking_event, timestamp, trackingEvent.trackingKey)
        } else {
            fragment.getString(R.string.haf_debug_tracking_event_with_params, timestamp, trackingEvent.trackingKey, trackingEvent.parameter)
        }

        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(htmlText,0)

    }

    private suspend fun getFormattedTrackingEvents(): List<TitledItem> {
        val events = fragment.requireContext().let {
            TrackingDatabase.getInstance(it).trackingDao().getAll()
        }

        return events.map {
            TitledItem(formatTrackingEvent(it))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val formattedEvents = getFormattedTrackingEvents()
        // withContext suspends until the updater has run on Main, so invoke finishes only after
        // target has the items.
        withContext(Dispatchers.Main, TrackingEventsUpdater(target, formattedEvents))
    }
}
