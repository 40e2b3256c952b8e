package ellazo

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.widget.Button
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import java.time.ZonedDateTime

/**
 * Asks for a date, then for a time of day, starting at [initial] (now when null), and hands the
 * chosen moment with the departure flag to [listener]: the flag it was opened with or, where [directions] offers
 * both, the one chosen with the date step's third button (its title names the chosen direction). Cancelling either
 * step leaves the listener uncalled.
 */
class DateTimePickerDialog @JvmOverloads constructor(
    private val context: Context,
    private val listener: SelectionListener,
    initial: Timestamp?,
    private var depart: Boolean,
    private val directions: Boolean = false
) {
    fun interface SelectionListener {
        fun onSelected(timestamp: Timestamp, depart: Boolean)
    }

    private val start: ZonedDateTime = (initial ?: Timestamp()).dateTime

    fun show() {
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            TimePickerDialog(context, { _, hour, minute ->
                val picked = ZonedDateTime.of(year, month + 1, day, hour, minute, 0, 0, start.zone)
                listener.onSelected(Timestamp(picked), depart)
            }, start.hour, start.minute, DateFormat.is24HourFormat(context)).show()
        }, start.year, start.monthValue - 1, start.dayOfMonth)
        if (directions) {
            dialog.setTitle(directionName(depart))
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, directionName(!depart)) { _, _ -> }
            // the third button switches the direction and keeps the dialog open
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { button ->
                    depart = !depart
                    dialog.setTitle(directionName(depart))
                    (button as Button).text = directionName(!depart)
                }
            }
        }
        dialog.show()
    }

    private fun directionName(depart: Boolean) = context.getString(if (depart) R.string.haf_departure else R.string.haf_arrival)
}
