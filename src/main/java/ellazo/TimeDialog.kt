package ellazo

import android.app.TimePickerDialog
import android.content.Context
import de.talnolor.data.Timestamp

/** Asks for a time of day, starting at [initial] (now when null); the picked time goes to [listener]. */
class TimeDialog(
    private val context: Context,
    private val listener: TimePickerDialog.OnTimeSetListener,
    initial: Timestamp?,
    private val is24HourView: Boolean
) {
    private val start = (initial ?: Timestamp()).dateTime

    fun show() = TimePickerDialog(context, listener, start.hour, start.minute, is24HourView).show()
}
