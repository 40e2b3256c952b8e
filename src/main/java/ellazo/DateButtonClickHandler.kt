package ellazo

import android.app.DatePickerDialog
import android.view.View
import de.talnolor.data.Timestamp
import de.talnolor.events.EventOverviewScreen

/** Lets the user pick the events screen's date; the picked day is loaded at once. */
class DateButtonClickHandler(private val screen: EventOverviewScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        val date = (screen.viewModel.eventDate.value ?: Timestamp()).dateTime
        DatePickerDialog(v.context, { _, year, month, day ->
            screen.viewModel.setEventDate(Timestamp(date.withYear(year).withMonth(month + 1).withDayOfMonth(day)))
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }
}
