package ellazo

import android.app.TimePickerDialog
import android.widget.TimePicker
import de.talnolor.data.Timestamp

/** Time picked for the train search: the request's time of day moves to it, its day stays. */
class TimeSelectedListener(private val fragment: TrainSearchFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val request = fragment.requestParams ?: return
        val current = (request.date ?: Timestamp()).dateTime
        request.date = Timestamp(current.withHour(hourOfDay).withMinute(minute))
        fragment.updateViews()
    }
}
