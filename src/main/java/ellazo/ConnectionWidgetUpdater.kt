/*
 * Fills a connection widget's RemoteViews with the next connections between the request's start
 * and target. updateContent drives the work: initConnectionHolder first tries a search in LOAD
 * dump mode, and runs a fresh STORE search when that result is missing, outdated or too short.
 * searchConnections pages forward with searchLater until enough rows exist. fillConnectionList
 * then builds one entry row per connection that has not yet departed. Dump files are numbered per
 * widget from 0 upward, and clearCache depends on that numbering having no gaps. lastError carries
 * a search failure from searchConnections to the error text in updateContent.
 */
package ellazo

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Timestamp
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.connections
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.WidgetUtils
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

class ConnectionWidgetUpdater(context: Context, appWidgetId: Int, requestParams: RequestParams2) :
    WidgetUpdater<RequestParams2>(context, appWidgetId, requestParams) {

    override val layoutId: Int
        get() = R.layout.haf_widget_connection

    override val minLines: Int
        get() = 2

    override fun getSourceId(): Int = 2

    /**
     * Rows that fit the widget height, minus one, but never fewer than 2. For example, 600 px /
     * 100 px gives 6 - 1 = 5 rows, and 200 / 100 gives 1, which is raised to 2.
     */
    private val lineCount =
        max(2, WidgetUtils.getAppWidgetHeightInPixel(context, appWidgetId)
                / context.resources.getDimensionPixelSize(R.dimen.haf_widget_connection_line_min_height) - 1)

    private var lastError: Throwable? = null

    /**
     * Index 0 is the dump of the first search, and each searchLater page uses the next index.
     */
    private fun cacheFileName(index: Int): String {
        return "widget.connection." + appWidgetId + "_" + index + ".json"
    }

    /**
     * Deletes indices 0, 1, 2 and so on, and stops at the first file that cannot be deleted, so
     * any file after a gap is left in place.
     */
    override fun clearCache() {
        var i = 0
        while (true) {
            val cacheId = cacheFileName(i)
            if (context.deleteFile(cacheId)) {
                i++
            } else {
                break
            }
        }
    }

    /**
     * Asks for two more connections than there are rows, which leaves room for rows that the
     * departure filter drops. Any exception is only logged, so the views keep whatever was set
     * before it was thrown.
     */
    override suspend fun updateContent(parent: RemoteViews) {
        val timestamp = Timestamp()
        requestParams.date = timestamp
        requestParams.numberConnectionsForward = lineCount + 2
        try {
            // Cleared so that a failure from an earlier update cannot show up as this update's
            // error.
            lastError = null
            val conList = initConnectionHolder(timestamp, parent)
            val contentText =
                """
                ${requestParams.start?.name}
                ${requestParams.target?.name}
                """.trimIndent()
            parent.setTextViewText(R.id.widget_top_location, contentText)
            var errorMessage: CharSequence? = null
            // A null or empty list counts as no result; the last search error wins over
            // the generic "no connection" text.
            if (conList == null || conList.connectionCount <= 0) {
                val latestError = lastError
                if (latestError != null) {
                    errorMessage = ErrorMessageFormatter.formatErrorForOutput(context, latestError)
                }
                if (errorMessage == null) {
                    errorMessage = context.getString(R.string.haf_no_connection)
                }
                parent.setTextViewText(R.id.widget_default_text, errorMessage)
            } else {
                // addView appends, so the rows from the previous update must be removed first.
                parent.removeAllViews(R.id.widget_member_layout)
                fillConnectionList(parent, conList)
            }
            if (conList != null) {
                // This can only move lastUpdateTime earlier, never later.
                lastUpdateTime = minOf(lastUpdateTime, computeNextUpdateTime(conList))
            }
        } catch (e: Exception) {
            Log.w("WIDGET LOG", e.message ?: e.toString())
            e.printStackTrace()
        }
    }

    private suspend fun initConnectionHolder(timestamp: Timestamp, parent: RemoteViews): ConnectionList? {
        var result = 0
        val prefs = context.getSharedPreferences("prefer", 0)
        // A missing preference reads as 0, which always counts as expired.
        val lastOnline = prefs.getLong("lastonline", 0) + 5 * 60 * 1000 // valid for 5 min.
        // Rounds down to a whole minute. For example, last online 12:00:30 plus 5 min gives
        // 12:05:30, which becomes 12:05:00, and from then on the stored list is not tried.
        val lastOnlineTimeStamp = lastOnline / 60000 * 60000
        val isOfflineConnectionTimeStamp = System.currentTimeMillis() >= lastOnlineTimeStamp
        var conList: ConnectionList? = if (!isOfflineConnectionTimeStamp) {
            searchConnections(DumpMode.DumpKind.LOAD)
        } else {
            null
        }
        if (conList != null) {
            // A result of 0 is ambiguous, so it is checked against the first connection. If that
            // connection leaves on a later day, or today at or after the current hour-minute
            // value, it is kept. Otherwise the list is discarded with -1.
            result = ChecksumUtil.findSectionAfterTime(conList, timestamp)
            if (result == 0) {
                val filterDate = timestamp.daysSince1980()
                val filterTime = timestamp.getHourMinuteValue()
                val conListDate = conList.getConnection(0).departureDate.daysSince1980()
                if (conListDate > filterDate || conListDate == filterDate && conList.getConnection(0).departureStop.departureTime >= filterTime) {
                    result = 0
                } else {
                    result = -1
                    conList = null
                }
            }
        }
        // Searches again when fewer than lineCount connections remain after the found index. For
        // example, index 3, 5 rows and 7 connections gives 8 > 7, so a new search runs. The old
        // dumps are cleared first so that no higher-index files from an earlier search remain.
        if (result == -1 || conList == null || result + lineCount > conList.connectionCount) {
            clearCache()
            conList = searchConnections(DumpMode.DumpKind.STORE)
            if (conList != null) {
                // The flag is set and the event tracked only when the fresh search succeeded.
                updating = true
                Webbug.trackEvent("connection-request")
            }
            if (conList != null) {
                // The update time is shown only after a fresh search, not for a reused list.
                val time = StringUtils.getNiceTime(context, timestamp)
                parent.setTextViewText(R.id.widget_top_update, time)
            }
        }
        return conList
    }

    private suspend fun searchConnections(update: DumpMode.DumpKind): ConnectionList? {
        val source = if (MainConfig.instance.searchMethod == MainConfig.SearchMethod.OFFLINE) {
            KernelConnectionDataSource(context)
        } else {
            HciConnectionDataSource(context)
        }.apply {
            // The first search dumps to index 0.
            dumpToFile(update, cacheFileName(0))
        }

        // On failure the error is kept in lastError for updateContent, and null means no list.
        var list = source.search(requestParams).getOrElse {
            lastError = it
            return null
        }

        // load later connections until enough lines can be shown or no more are found
        var searchLaterCount = 0
        // Stops once lineCount + 2 connections exist, when searchLater fails, or when a page adds
        // nothing. Either stop returns the list gathered so far. For example, with 3 rows, 5 are
        // needed, so a first result of 3 followed by a page reaching 6 ends the loop.
        while (list.connectionCount < lineCount + 2) {
            val listSizeOld = list.connectionCount
            searchLaterCount += 1
            source.apply {
                dumpToFile(update, cacheFileName(searchLaterCount))
            }
            list = source.searchLater(list).getOrElse {
                return list
            }
            if (list.connectionCount <= listSizeOld) {
                return list
            }
        }
        return list
    }

    private fun fillConnectionList(parent: RemoteViews, conList: ConnectionList) {
        val now = Timestamp()
        // Minutes since midnight, so 14:30 gives 870.
        val nowTime = now.getField(Calendar.HOUR_OF_DAY) * 60 + now.getField(Calendar.MINUTE)
        val nowDate = now.daysSince1980()
        conList.connections().asSequence()
            .filter { con ->
                val time = con.departureStop.departureTime
                val conDate = con.departureDate.daysSince1980()
                val realtime = con.departureStop.rtDepartureTime
                // Converts the hour-minute value to minutes, so 1425 becomes 865. A positive
                // realtime delay is added so that delayed trains stay listed, and early departures
                // are not moved earlier.
                var conTime = time / 100 * 60 + time % 100
                if (realtime >= 0) {
                    conTime += ChecksumUtil.minutesBetween(realtime, time)
                        .coerceAtLeast(0)
                }
                // Keeps connections on later days, and today's connections that leave at or after
                // now.
                conDate >= nowDate && (conTime >= nowTime || conDate != nowDate)
            }
            .take(lineCount)
            .forEach { con ->
                val remoteView = RemoteViews(context.packageName, R.layout.haf_widget_entry_conn)

                try {
                    var platformPending = true
                    // An IvSection is drawn only as the first section or directly after a
                    // JourneyCardData. Skipped sections leave the flag unchanged.
                    var circleFlag = true
                    for (j in 0 until con.sectionCount) {
                        val secAt = con.getSection(j)
                        if (!circleFlag && secAt is IvSection) {
                            continue
                        }
                        circleFlag = secAt is JourneyCardData
                        val sectionView =
                            RemoteViews(context.packageName, R.layout.haf_widget_entry_conn_elem)

                        sectionView.setImageViewResource(
                            R.id.widget_line_haf_icon,
                            ProductResourceProvider(context, con.getSection(j)).drawableResourceId,
                        )

                        if (secAt is JourneyCardData) {
                            // only the first journey shows its name and departure platform
                            if (platformPending) {
                                sectionView.setTextViewText(R.id.widget_train_name, secAt.name)
                                val platform = secAt.departure.departurePlatform
                                if (platform != null && platform.displayName?.isNotEmpty() == true) {
                                    remoteView.setTextViewText(
                                        R.id.widget_gleis,
                                        StringUtils.formatPlatformLong(
                                            context, platform, R.string.haf_platform_format
                                        )
                                    )
                                }
                                platformPending = false
                            }
                        }
                        else {
                            // Cleared explicitly for sections that are not journeys.
                            sectionView.setTextViewText(R.id.widget_train_name, "")
                        }
                        remoteView.addView(R.id.widget_conn_list, sectionView)
                    }

                    // The order of the cases matters: a cancellation that has an alternative must
                    // be tested before the plain alternative and cancel cases. In the last case
                    // the icon id is unused, because the icon is hidden.
                    val (message, drawableId) = when {
                        con.problemState == TalnolorDataTypes.ProblemState.CANCEL && con.alternatives == TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE -> {
                            context.resources.getString(R.string.haf_has_rtinfo) to R.drawable.haf_ic_rt_cancel
                        }

                        con.alternatives == TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE -> {
                            context.resources.getString(R.string.haf_rt_hasalt) to R.drawable.haf_ic_rt_cancel
                        }

                        con.problemState == TalnolorDataTypes.ProblemState.CANCEL -> {
                            context.resources.getString(R.string.haf_rt_cancel) to R.drawable.haf_ic_rt_cancel
                        }

                        con.problemState == TalnolorDataTypes.ProblemState.TOOLATE -> {
                            context.resources.getString(R.string.haf_rt_delay) to R.drawable.haf_ic_rt_warn
                        }

                        else -> {
                            null to R.drawable.haf_ic_rt_info
                        }
                    }

                    if (message != null) {
                        remoteView.setTextViewText(R.id.widget_rt_text, message)
                        remoteView.setImageViewResource(R.id.widget_rt_icon, drawableId)
                        remoteView.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE)
                    }
                    else {
                        remoteView.setViewVisibility(R.id.widget_rt_icon, View.GONE)
                    }

                    // Int.MIN_VALUE stands for no realtime data. It is taken from the first train
                    // section, and an index at or past sectionCount means there is none.
                    var delay = Int.MIN_VALUE
                    val delayIndex = ChecksumUtil.findFirstTrainSection(con)
                    if (delayIndex < con.sectionCount) {
                        val delayTime = con.getSection(delayIndex).departure.rtDepartureTime
                        if (delayTime >= 0) {
                            delay = ChecksumUtil.minutesBetween(
                                delayTime, con.getSection(delayIndex).departure.departureTime
                            )
                        }
                    }
                    if (delay != Int.MIN_VALUE) {
                        remoteView.setTextViewText(
                            R.id.widget_start_delay,
                            (if (delay >= 0) "+" else "") + delay
                        )
                        remoteView.setTextColor(
                            R.id.widget_start_delay,
                            RealtimeFormatter(context)
                                .getDelayColor(con.getSection(delayIndex).departure.departureDelayColor, delay, "connection")
                        )
                    }
                    else {
                        remoteView.setTextViewText(R.id.widget_start_delay, "")
                    }

                    // Departure of the first section and arrival of the last section.
                    val startTime = formatTime(con.getSection(0).departure.departureTime)
                    remoteView.setTextViewText(R.id.widget_start_time, startTime)
                    val endTime = formatTime(con.getSection(con.sectionCount - 1).arrival.arrivalTime)
                    remoteView.setTextViewText(R.id.widget_end_time, endTime)
                }
                catch (e: Exception) {
                    // A row that fails partway is still added with whatever was set before the
                    // failure.
                    e.printStackTrace()
                }
                parent.addView(R.id.widget_member_layout, remoteView)
            }
    }

    companion object {
        /**
         * Formats an hour-minute value with the hour wrapped past midnight, so 2515 becomes
         * "01:15".
         */
        private fun formatTime(time: Int): String {
            return String.format(
                Locale.getDefault(), "%02d:%02d", time / 100 % 24, time % 100
            )
        }
    }
}
