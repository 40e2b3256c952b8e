/*
 * Wraps the location and optional timestamp in CalendarEventData and hands it, with the context,
 * to CalendarHelper.forCalendar.
 */
package ellazo

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import kotlin.Unit

object ForCalendarReference2 : Function3<Context, Location, Timestamp?, Unit> {
    override fun invoke(p1: Context, p2: Location, p3: Timestamp?) {
        CalendarHelper.forCalendar(p1, CalendarEventData(p2, p3))
    }
}
