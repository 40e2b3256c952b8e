package ellazo

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import de.talnolor.data.Timestamp
import java.time.ZonedDateTime

/**
 * Asks for a date, then for a time of day, starting at [initial] (now when null), and hands the
 * chosen moment with the departure flag it was opened with to [listener]. Cancelling either step
 * leaves the listener uncalled.
 */
class DateTimePickerDialog(
    private val context: Context,
    private val listener: SelectionListener,
    initial: Timestamp?,
    private val depart: Boolean
) {
    /** Receives the picked date and time. */
    fun interface SelectionListener {
        fun onSelected(timestamp: Timestamp, depart: Boolean)
    }

    private val start: ZonedDateTime = (initial ?: Timestamp()).dateTime

    fun show() {
        DatePickerDialog(context, { _, year, month, day ->
            TimePickerDialog(context, { _, hour, minute ->
                val picked = ZonedDateTime.of(year, month + 1, day, hour, minute, 0, 0, start.zone)
                listener.onSelected(Timestamp(picked), depart)
            }, start.hour, start.minute, DateFormat.is24HourFormat(context)).show()
        }, start.year, start.monthValue - 1, start.dayOfMonth).show()
    }
}
