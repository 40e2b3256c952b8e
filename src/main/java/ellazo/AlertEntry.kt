package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.Timestamp

/**
 * A departure reminder of one connection: the connection, its request, the title that its alarm shows and the reminder
 * options. Option three is the lead time before the departure ([leaveMinutes]); a lead time above zero makes it ring.
 */
typealias Reminder = AlertEntry

class AlertEntry(val connection: Connection, val requestParams: RequestParams2?, private val title: String?) :
    ReminderSettings() {

    enum class Type {
        CONNECTION_REMINDER
    }

    var optionOne = 5

    var optionTwo = 5

    var optionThree: Int
        get() = leaveMinutes
        set(value) {
            leaveMinutes = value
            reminderEnabled = value > 0
        }

    var optionFour = 0

    /** The reminder's kind as the tracking counts it. */
    val trackingKey: Type
        get() = Type.CONNECTION_REMINDER

    init {
        optionThree = 5
    }

    fun getTitle(): String? = title

    /** When the alarm rings: [leaveMinutes] before the connection's departure. */
    fun alarmTime(): Timestamp =
        connection.departureDate.withTime(connection.departureStop.departureTime).apply { addMinutes(-leaveMinutes) }

    companion object {
        /** A reminder of [connection] titled with its departure and arrival stop. */
        @JvmStatic
        fun create(context: Context, connection: Connection, requestParams: RequestParams2?, type: Type): AlertEntry =
            AlertEntry(
                connection, requestParams,
                context.getString(R.string.haf_push_reminder_board) + ": " +
                    connection.departureStop.location.name + " - " + connection.arrivalStop.location.name
            )
    }
}
