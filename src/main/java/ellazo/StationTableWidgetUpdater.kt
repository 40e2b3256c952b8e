package ellazo

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.ProblemState
import de.talnolor.data.Timestamp
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class StationTableWidgetUpdater(
    context: Context,
    appWidgetId: Int,
    requestParams: RequestParams,
) : WidgetUpdater<RequestParams>(context, appWidgetId, requestParams) {

    private val widgetType: Int = 1
    private val layoutResId: Int = R.layout.haf_widget_station_table
    private val cacheFileName: String = "widget.stationtable." + appWidgetId + ".json"
    private var lastError: Throwable? = null
    /**
     * At least three rows are always shown; otherwise one row per minimum line height fits into
     * the widget height, less one. Example: 600 px high with 100 px rows gives 5.
     */
    private val maxLineCount: Int = max(3, WidgetUtils.getAppWidgetHeightInPixel(context, appWidgetId) / context.resources.getDimensionPixelSize(R.dimen.haf_widget_stationtable_line_min_height) - 1)

    override fun getSourceId(): Int {
        return widgetType
    }

    override val layoutId: Int
        get() = layoutResId

    override fun clearCache() {
        context.deleteFile(cacheFileName)
    }

    override suspend fun updateContent(mainContainer: RemoteViews) {
        val dateTime = Timestamp()
        requestParams.date = dateTime
        runCatching {
            val responseList = initStationTable(dateTime, mainContainer)
            mainContainer.setTextViewText(R.id.widget_top_location, requestParams.start?.name)
            if (responseList == null || responseList.size <= 0) {
                lastError?.let {
                    // Set error message
                    mainContainer.setTextViewText(R.id.widget_default_text, ErrorMessageFormatter.formatErrorForOutput(context, it))
                } ?: run {
                    // Set no results found message
                    mainContainer.setTextViewText(R.id.widget_default_text, context.getString(R.string.haf_no_result))
                }
            } else {
                mainContainer.removeAllViews(R.id.widget_member_layout)
                fillStationTable(mainContainer, responseList)
            }
            responseList?.let {
                lastUpdateTime = min(lastUpdateTime, computeNextUpdateTime(it))
            }
        }.onFailure {
            Log.w("WIDGET LOG", "exc.")
            it.printStackTrace()
        }
    }

    private suspend fun initStationTable(dateTime: Timestamp, mainContainer: RemoteViews): EntryList? {
        val preferences = context.getSharedPreferences("prefer", Context.MODE_PRIVATE)
        // Example: a last online time of 1,000,000 ms plus 300,000 gives 1,300,000, which rounds
        // down to 1,260,000.
        val lastOnline = preferences.getLong("lastonline", 0L).let {
            // 5 minutes after the last online time, rounded down to full minutes
            ((300000 + it) / 60000) * 60000
        }
        var searchViaNetwork = false
        var entryList: EntryList? = null
        // only check cached data within 5 minutes after lastOnline
        if (System.currentTimeMillis() >= lastOnline) {
            searchViaNetwork = true
        } else {
            // try to restore mem
            entryList = searchStationTable(DumpMode.DumpKind.LOAD)
            var foundIndex = -1
            // An empty restored list is treated the same as no cached data at all.
            if (entryList == null || entryList.size == 0) {
                entryList = null
            } else {
                foundIndex = ChecksumUtil.findSegmentAfterTime(entryList, dateTime)
                // if the first entry was found, we need to toggle refresh, but only if the saved entries are in the past
                if (foundIndex == 0) {
                    foundIndex = -1
                    val requestedEntryIndex = 0
                    val entryDate = entryList.get(requestedEntryIndex).date.daysSince1980()
                    val requestDate = dateTime.daysSince1980()
                    val requestDaytime = dateTime.getHourMinuteValue()
                    // only override if date is in future or daytime is in future if date is today
                    if (entryDate > requestDate || entryDate == requestDate && entryList.get(requestedEntryIndex).stop.departureTime >= requestDaytime) {
                        foundIndex = 0
                    }
                }
            }

            // If there is no entry near the requested entry or there are not enough entries, refresh the Data.
            if (foundIndex == -1 || entryList == null || !(foundIndex + maxLineCount <= entryList.size)) { // check If the we can display the same amount of entries (enough entries)
                searchViaNetwork = true
            }
        }

        if (searchViaNetwork) {
            // Delete the dump and search for new data.
            clearCache()
            entryList = searchStationTable(DumpMode.DumpKind.STORE)
            if (entryList != null) {
                Webbug.trackEvent("stationboard-request")
            }
            // The update time label only changes when a network search ran, not when cached data
            // was reused.
            updating = true
            val updateTime = StringUtils.getNiceTime(context, dateTime)
            mainContainer.setTextViewText(R.id.widget_top_update, updateTime)
        }
        return entryList
    }

    private suspend fun searchStationTable(kind: DumpMode.DumpKind): EntryList? {
        // Reset so that a failure left over from an earlier search never shows up as the cause of
        // an empty result.
        lastError = null
        val stationTableSource = StationTableSourceFactory.create(context)
        val result = stationTableSource.loadEntries(requestParams, kind, cacheFileName)
        // On failure the error is kept for updateContent to display and null is returned; on
        // success the list is returned.
        result.exceptionOrNull()?.let {
            lastError = it
        } ?: run {
            return result.getOrNull()
        }
        return null
    }

    private fun fillStationTable(
        mainContainer: RemoteViews,
        entryList: EntryList,
    ) {
        val size = entryList.size
        var index = -1
        val count = min(size, maxLineCount)
        var added = 0
        val depart = entryList.isDeparture()
        val now = Timestamp()
        val currentTime = now.getField(Calendar.HOUR_OF_DAY) * 60 + now.getField(Calendar.MINUTE)
        val currentDate = now.daysSince1980()
        // adds only entries into the widget layout, which are still "in the future".
        while (added < count && index < entryList.size - 1) {
            index++
            try {
                val entry = entryList.get(index)
                val time = if (depart) entry.stop.rtDepartureTime else entry.stop.rtArrivalTime
                val planned = if (depart) entry.stop.departureTime else entry.stop.arrivalTime
                // The planned time of the board's kind, without its day part (2445 is 00:45 on
                // the day after the entry's date), which moves the date instead.
                val pPlanned = planned % 2400
                val date = entry.date.daysSince1980() + planned / 2400
                // Planned time in hhmm form becomes minutes of the day, plus any positive
                // delay. Example: 1435 with a delay of 3 gives 14*60+35+3 = 878. A negative delay
                // counts as zero, so early trains are not dropped too soon.
                var pTime = pPlanned / 100 * 60 + pPlanned % 100 + ChecksumUtil.minutesBetween(time, planned).let {
                    if (it < 0) {
                        0
                    } else {
                        it
                    }
                }
                // Entries from an earlier day, or from today before the current minute, are
                // skipped.
                if (date < currentDate || pTime < currentTime && date == currentDate)
                    continue
                added++
                val singleEntry = RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)
                singleEntry.setImageViewResource(R.id.widget_line_haf_icon, ProductResourceProvider(context, entry.getJourney()).drawableResourceId)
                singleEntry.setTextViewText(R.id.widget_name, entry.getJourney().product.name)
                val location = if (depart) entry.getJourney().destination else entry.getJourney().origin
                val arrow = context.getString(if (depart) R.string.haf_arrow_right else R.string.haf_arrow_left)
                singleEntry.setTextViewText(R.id.widget_arrow, arrow)
                singleEntry.setTextViewText(R.id.widget_direction, " $location")
                // A negative real time means no realtime data, and MIN_VALUE marks that the delay
                // field stays empty.
                val delay = if (time >= 0) {
                    ChecksumUtil.minutesBetween(time, planned)
                } else {
                    Integer.MIN_VALUE
                }
                if (delay != Integer.MIN_VALUE) {
                    singleEntry.setTextViewText(R.id.widget_delay, if (delay >= 0) "+$delay" else "$delay")
                    val color = RealtimeFormatter(context).getDelayColor(if (depart) entry.stop.departureDelayColor else entry.stop.arrivalDelayColor, delay, "stationtable")
                    singleEntry.setTextColor(R.id.widget_delay, color)
                } else {
                    singleEntry.setTextViewText(R.id.widget_delay, "")
                }
                val postfix = context.getString(if (entryList.isDeparture()) R.string.haf_departure_short else R.string.haf_arrival_short)
                // The day part is left out and the hour is taken modulo 24, so times past midnight,
                // such as 10110 or 2510, are shown as 01:10.
                singleEntry.setTextViewText(R.id.widget_update, String.format(Locale.getDefault(), "%s %02d:%02d", postfix, planned % 10000 / 100 % 24, planned % 100))
                if (entry.getJourney().problemState == ProblemState.CANCEL) {
                    singleEntry.setImageViewResource(R.id.widget_rt_icon, R.drawable.haf_ic_rt_cancel)
                    singleEntry.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE)
                    singleEntry.setTextColor(R.id.widget_update, ContextCompat.getColor(context, R.color.haf_rt_delay))
                    // Setting the paint flags replaces them as a whole, so the anti-alias flag
                    // must be passed again next to the strike-through.
                    singleEntry.setInt(R.id.widget_update, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                } else {
                    singleEntry.setViewVisibility(R.id.widget_rt_icon, View.INVISIBLE)
                }
                mainContainer.addView(R.id.widget_member_layout, singleEntry)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Add empty station boards when there are not enough elements in the station board to fill the widget ui.
        while (added < maxLineCount) {
            added++
            // This statement is used to have a place holder view for an entry (keep the route description position)
            val singleEntry = RemoteViews(context.packageName, R.layout.haf_widget_stationtable_entry_view)
            // GONE rather than empty, since an image view has no text to clear.
            singleEntry.setViewVisibility(R.id.widget_line_haf_icon, View.GONE)
            singleEntry.setTextViewText(R.id.widget_name, "")
            singleEntry.setTextViewText(R.id.widget_delay, "")
            singleEntry.setTextViewText(R.id.widget_update, "")
            singleEntry.setTextViewText(R.id.widget_direction, "")
            mainContainer.addView(R.id.widget_member_layout, singleEntry)
        }
    }
}
