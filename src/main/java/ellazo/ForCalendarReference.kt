/*
 * A function object that wraps a connection in a calendar entry and passes it to CalendarExport
 * with the given context.
 */
package ellazo

import android.content.Context
import kotlin.Unit

object ForCalendarReference : Function2<Context, Connection, Unit> {

    override fun invoke(context: Context, connection: Connection) {
        val reference = ConnectionCalendarEntry(connection)
        CalendarExport.addToCalendar(context, reference)
    }
}
