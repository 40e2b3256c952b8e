package ellazo

import android.app.DatePickerDialog
import android.content.Context
import de.talnolor.data.Timestamp

/** Asks for a day, starting at [initial] (today when null); the picked day goes to [listener]. */
class DateDialog(
    private val context: Context,
    private val listener: DatePickerDialog.OnDateSetListener,
    initial: Timestamp?
) {
    private val start = (initial ?: Timestamp()).dateTime

    fun show() = DatePickerDialog(context, listener, start.year, start.monthValue - 1, start.dayOfMonth).show()
}
