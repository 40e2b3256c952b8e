/*
 * Runs when a nullable Timestamp arrives: a null date changes nothing, and a non-null one is shown
 * on the screen's date button if that button exists.
 */
package ellazo

import de.talnolor.data.Timestamp
import de.talnolor.events.EventOverviewScreen
import de.talnolor.utils.StringUtils

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class EventDateBinder(val screen: EventOverviewScreen) : Lambda<Unit>(1),
    Function1<Timestamp?, Unit> {

    override fun invoke(date: Timestamp?) {
        if (date != null) {
            val startDateButton = screen.dateButton
            startDateButton?.also { button ->
                button.text = StringUtils.getNiceDate(button.context, date)
                // The content description reuses the same formatted date inside a localized
                // template string, so screen readers hear the date that is shown.
                button.contentDescription = screen.requireContext()
                    .getString(de.talnolor.android.events.R.string.haf_descr_events_date, StringUtils.getNiceDate(button.context, date))
            }
        }
    }
}
