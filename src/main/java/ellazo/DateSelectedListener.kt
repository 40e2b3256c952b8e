package ellazo

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate
import de.talnolor.data.Timestamp

/** Day picked for the train search: the request's date moves to it, its time of day stays. */
class DateSelectedListener(private val fragment: TrainSearchFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val request = fragment.requestParams ?: return
        val current = (request.date ?: Timestamp()).dateTime
        request.date = Timestamp(current.with(LocalDate.of(year, month + 1, dayOfMonth)))
        fragment.updateViews()
    }
}
