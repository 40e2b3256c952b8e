/*
 * Base for home-screen widget refreshers. Subclasses supply the layout, fill in the content and
 * name the source, and update draws the shared header and click actions around that content.
 * update first pushes a view that shows only the progress indicator. It then sets up a tap action
 * that opens the app with the serialized request and a refresh broadcast, awaits updateContent,
 * and pushes the view again with the header controls visible. computeNextUpdateTime turns the next
 * departure in loaded results into the epoch time of the next automatic refresh, and delete
 * removes the widget's cached and stored data.
 */
package ellazo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.main.TalnolorApp
import java.util.Calendar

abstract class WidgetUpdater<RP : TalnolorRequest>(
    @JvmField val context: Context,
    @JvmField val appWidgetId: Int,
    @JvmField val requestParams: RP,
) {

    /**
     * update sets this to the scheduled time it is passed, not to the moment it runs.
     */
    @JvmField
    var lastUpdateTime: Long = 0L

    @JvmField
    var updating: Boolean = false

    @JvmField
    val appWidgetManager: AppWidgetManager =
        AppWidgetManager.getInstance(context)

    // The one contract of the connection and the departures updaters.
    open fun onBeforeUpdate() {}
    /**
     * The layout inflated into a fresh RemoteViews on every update.
     */
    abstract val layoutId: Int
    open val minLines: Int get() = 1
    /**
     * Called between the two pushes to the widget manager; it must write its content into the
     * given view.
     */
    abstract suspend fun updateContent(mainView: RemoteViews)
    abstract fun getSourceId(): Int
    abstract fun clearCache()

    /** The widget is removed: its cached results and its stored request go. */
    fun delete() {
        clearCache()
        // The stored request is keyed by the widget id as a string in the "widgetdata" store.
        PreferenceStore.getStore("widgetdata").remove(appWidgetId.toString())
    }

    companion object {
        @JvmStatic
        fun computeNextUpdateTime(data: MessageContainer2): Long {
            val departureTime: Int = when (data) {
                is ConnectionList -> {
                    // Picks the first connection at or after the current moment, then reads the
                    // departure of its first stop.
                    val index =
                        ChecksumUtil.findSectionAfterTime(data, Timestamp())
                    val section = data.getConnection(index)
                    val firstLocation = section.getDepartureStop()

                    firstLocation.departureTime
                }

                else -> {
                    // Any input other than a ConnectionList is cast to EntryList, so any other
                    // type throws ClassCastException.
                    val entryList = data as EntryList
                    val index = ChecksumUtil.findSegmentAfterTime(entryList, Timestamp())
                    val segment = entryList.get(index)
                    val station = segment.getStop()
                    station.departureTime
                }
            }

            val timestamp = Timestamp()
            // The departure is an HHMM integer: 1437 gives hours 14 and minutes 37, so the result
            // is 14:38:00.000 today, or tomorrow if that is already past.
            val hours = departureTime / 100
            val minutes = departureTime % 100

            // detect if an automatic updated is scheduled for next day
            timestamp.setField(Calendar.HOUR_OF_DAY, hours)
            timestamp.setField(Calendar.MINUTE, minutes)
            timestamp.addMinutes(1)
            timestamp.setField(Calendar.SECOND, 0)
            timestamp.setField(Calendar.MILLISECOND, 0)
            if (timestamp.toEpochMillis() < System.currentTimeMillis())
                timestamp.addDays(1)

            return timestamp.toEpochMillis()
        }
    }

    /**
     * Always returns true. The view is pushed twice, once before the content is loaded and once
     * after.
     */
    suspend fun update(nextUpdateTime: Long): Boolean {
        lastUpdateTime = nextUpdateTime

        val mainView = RemoteViews(context.packageName, layoutId)
        // Update UI
        mainView.setViewVisibility(R.id.widget_top_update, View.INVISIBLE)
        mainView.setViewVisibility(R.id.widget_top_refresh, View.GONE)
        mainView.setViewVisibility(R.id.widget_top_progress, View.VISIBLE)
        // This first push shows the progress indicator while the suspending content load runs.
        appWidgetManager.updateAppWidget(appWidgetId, mainView)

        val sourceId = getSourceId()
        // Gives the app the source id and the serialized request so that a tap reopens this
        // search.
        val data: Bundle = bundleOf(
            "de.talnolor.android.source" to sourceId,
            "de.talnolor.android.requestdata" to requestParams.serialize(),
            "de.talnolor.android.time" to true,
            "de.talnolor.android.search" to true
        )
        var intentFlags = 0

        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_NEW_TASK
        // Standard bringing exiting Activity to front

        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Do not show activity create by widget in "open apps"
        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

        val clickIntent = Intent(Intent.ACTION_MAIN)
            .setClass(context, TalnolorApp::class.java)
            .putExtras(data)
            .addFlags(intentFlags)

        // CANCEL_CURRENT replaces any earlier intent so the new extras take effect; appWidgetId as
        // request code keeps one per widget.
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val clickPendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, flags)
        mainView.setOnClickPendingIntent(R.id.widget_member_layout, clickPendingIntent)

        // The refresh tap sends a broadcast to WidgetProvider with this widget's id. Because it is
        // a broadcast and the app tap is an activity, reusing appWidgetId as the request code does
        // not make them collide.
        val refreshIntent = Intent("widget.online")
            .setClass(context, WidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val refreshPendingIntent =
            PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, flags)
        mainView.setOnClickPendingIntent(R.id.widget_top_layout, refreshPendingIntent)

        // If this throws, the second push never happens and the widget keeps showing the progress
        // indicator.
        updateContent(mainView)

        // Update UI
        mainView.setViewVisibility(R.id.widget_top_progress, View.GONE)
        mainView.setViewVisibility(R.id.widget_top_update, View.VISIBLE)
        mainView.setViewVisibility(R.id.widget_top_refresh, View.VISIBLE)
        // The location control is only set visible here and is never hidden at the start of
        // update.
        mainView.setViewVisibility(R.id.widget_top_location, View.VISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, mainView)

        return true
    }
}
