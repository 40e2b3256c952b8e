package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Timestamp
import de.talnolor.hci.handler.options.HciOptionHandler
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Conversions between the app's values and the journey-planner server's text forms (dates as yyyyMMdd, times as HHmmss
 * with a day prefix when later than the base day).
 */
object ConfigUtils {

    @JvmStatic
    fun formatDate(date: Timestamp): String = DateTimeFormatter.ISO_LOCAL_DATE.format(date.dateTime).replace("-", "")

    /** Returns the time of day as HHmmss; with [omitSeconds] the seconds are written as 00. */
    @JvmStatic
    fun formatTime(time: Timestamp, omitSeconds: Boolean): String = String.format(
        Locale.US,
        "%02d%02d%02d", time.getField(Calendar.HOUR_OF_DAY), time.getField(Calendar.MINUTE),
        if (omitSeconds) 0 else time.getField(Calendar.SECOND)
    )

    /** Returns the time of day relative to [base]'s day: a later day gets a two-digit day count in front. */
    @JvmStatic
    fun formatRelativeTime(time: Timestamp, base: Timestamp, omitSeconds: Boolean): String {
        val days = time.daysSince1980() - base.daysSince1980()
        val text = formatTime(time, omitSeconds)
        return if (days > 0) String.format(Locale.US, "%02d%s", days, text) else text
    }

    /**
     * Whether the request's value of the option that [handler] stands for (the barrier-free option
     * "baim") is set to anything but "notBarrierfree". A handler that omits defaults reads only a
     * modified value; without a handler the option counts as off.
     */
    @JvmStatic
    fun isOptionEnabled(params: RequestParams2, handler: HciOptionHandler<*>?): Boolean {
        if (handler == null) return false
        val value = (if (handler.isOmitDefault) params.getModifiedOption<Any?>("baim") else params.getOption<Any?>("baim")) as String?
        return !(value == null || value == "notBarrierfree")
    }

    /** Returns the number that [text] holds; -1 for no text or a text that is no number. */
    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: -1

    /** Returns the element at [index] of [list]; null for a null list or index, or one outside the list. */
    @JvmStatic
    fun <T> getByIndex(list: List<T>?, index: Int?): T? = if (list == null || index == null) null else list.getOrNull(index)

    @JvmStatic
    fun toGeoPoint(coord: HciCoordinate): GeoPoint = GeoPoint(coord.y, coord.x)

    /** Returns the start of the day written as yyyyMMdd (the reverse of [formatDate]). */
    @JvmStatic
    fun parseDate(date: String): Timestamp =
        Timestamp(LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(ZoneId.systemDefault()))

    /**
     * Returns the time [time] (HHmmss, with a day count in front when on a later day) on the day [date]
     * (yyyyMMdd, "0" for a time without a date); the reverse of [formatDate] and [formatRelativeTime].
     */
    @JvmStatic
    fun toTimestamp(date: String, time: String?): Timestamp {
        val days = if (date == "0") 0 else parseDate(date).daysSince1980()
        val dayTime = if (time.isNullOrEmpty()) 0 else time.dropLast(2).toInt()
        return Timestamp(days, dayTime)
    }
}

typealias HciUtils = ConfigUtils

/** Returns the rectangle as the server's HCIGeoRect (corners in millionths of a degree). */
fun GeoRect.toHciGeoRect(): GeoRect2 = GeoRect2(
    HciCoordinate(lowerLeft.longitudeE6, lowerLeft.latitudeE6),
    HciCoordinate(upperRight.longitudeE6, upperRight.latitudeE6)
)
