package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.Stop
import de.talnolor.utils.StringUtils
import de.talnolor.utils.color
import de.talnolor.utils.strikeThrough

/** Formats the stop times of the kids' journey list; first means the stop's departure time. */
class KidsFormatter(val context: Context) {

    /** Returns the planned time, struck through in the cancel colour when cancelled. */
    fun getStopTime(stop: Stop, first: Boolean, cancelled: Boolean): CharSequence {
        val time = StringUtils.getStopTime(context, if (first) stop.departureTime else stop.arrivalTime, false)
        return if (cancelled) time.color(context, R.color.haf_connection_cancel).strikeThrough() else time
    }

    /** Returns the real-time time when it differs from the planned one, else nothing; none when cancelled. */
    fun getRtText(stop: Stop, first: Boolean, cancelled: Boolean, usePlaceholder: Boolean): CharSequence? {
        val planned = if (first) stop.departureTime else stop.arrivalTime
        val realtime = if (first) stop.rtDepartureTime else stop.rtArrivalTime
        if (cancelled || realtime < 0 || realtime == planned) {
            return null
        }
        return StringUtils.getStopTime(context, realtime, usePlaceholder)
    }
}
