/*
 * App widget receiver that queues LegacyWidgetWorker jobs and keeps widget state in the "prefer"
 * shared preferences. The active, screen, nextsearch and lastonline keys are written there, and
 * WidgetAlarmScheduler's alarm is started or stopped to match. Battery broadcasts toggle active.
 * Screen broadcasts toggle screen and the alarm. Custom actions trigger refreshes or widget
 * deletion. The companion gathers ids across all three widget classes.
 */
package ellazo

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import de.talnolor.widget.services.LegacyWidgetWorker

open class WidgetProvider : AppWidgetProvider() {

    final override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetId: Int, newOptions: Bundle?
    ) {
        // Each options change queues that widget with the flag set to true.
        LegacyWidgetWorker.enqueue(context!!, appWidgetId, true)
    }

    // The system's update broadcast refreshes the widgets that it names.
    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // A null id array queues nothing.
        appWidgetIds?.forEach { LegacyWidgetWorker.enqueue(context!!, it, false) }
    }

    /**
     * Called when the last widget is removed. It stores active=false and cancels the alarm.
     */
    final override fun onDisabled(context: Context?) {
        setActive(context, false)
    }

    /**
     * Called when the first widget is added. It marks the widgets active and the screen on,
     * schedules the alarm, and resets nextsearch to 0.
     */
    final override fun onEnabled(context: Context?) {
        setActive(context, true)
        context!!.getSharedPreferences("prefer", 0).edit()
            .putBoolean("screen", true).apply()
        WidgetAlarmScheduler.scheduleAlarm(context)
        context.getSharedPreferences("prefer", 0).edit().putLong("nextsearch", 0)
            .apply()
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        // Runs first so AppWidgetProvider dispatches its standard actions to onUpdate, onEnabled
        // and the other callbacks before the checks below.
        super.onReceive(context, intent)
        // Fails with a NullPointerException on a null intent.
        intent!!.action
        if (intent.action == Intent.ACTION_BATTERY_LOW) {
            setActive(context, false)
        } else if (intent.action == Intent.ACTION_BATTERY_OKAY) {
            setActive(context, true)
        } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
            context!!.getSharedPreferences("prefer", 0).edit()
                .putBoolean("screen", false).apply()
            WidgetAlarmScheduler.cancelAlarm(context)
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            context!!.getSharedPreferences("prefer", 0).edit()
                .putBoolean("screen", true).apply()
            WidgetAlarmScheduler.scheduleAlarm(context)
        } else if (intent.action == "widget.extra") {
            LegacyWidgetWorker.enqueue(context!!, null, false)
        } else if (intent.action == AppWidgetManager.ACTION_APPWIDGET_DELETED) {
            val id = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            // A missing id gives -1. The entry is deleted only if the registry finds one.
            val remoteViews = WidgetRegistry.find(id, context!!)
            remoteViews?.delete()
        } else if (intent.action == "widget.online") {
            val id = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            // Without a widget id the broadcast is ignored. Otherwise lastonline is reset to 0 and
            // that widget is queued with the flag set to true.
            if (id != -1) {
                context!!.getSharedPreferences("prefer", 0).edit()
                    .putLong("lastonline", 0).apply()
                LegacyWidgetWorker.enqueue(context, id, true)
            }
        } else Log.w("WIDGET LOG", "no intent handling possible: " + intent.action)
    }

    companion object {
        val widgetClasses = arrayOf<Class<*>>(
            WidgetProvider::class.java,
            SecondaryWidgetProvider::class.java,
            AdditionalWidgetProvider::class.java
        )

        /**
         * Two passes: sum the id counts, then copy in widgetClasses order. For example, counts 2,
         * 0 and 1 give a 3-element array with the first class's two ids first.
         */
        fun getWidgetIds(context: Context?): IntArray {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = widgetClasses.map { widgetClass: Class<*> ->
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context!!, widgetClass
                    )
                )
            }
            var length = 0
            for (widgetIds in appWidgetIds) {
                length += widgetIds.size
            }
            val idsCopy = IntArray(length)
            var index = 0
            for (widgetIds in appWidgetIds) {
                for (widgetId in widgetIds) {
                    idsCopy[index++] = widgetId
                }
            }
            return idsCopy
        }

        fun setActive(context: Context?, active: Boolean) {
            val preferences =
                context!!.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean("active", active)
            editor.apply()
            // The alarm always follows the flag: it is scheduled when active and cancelled when
            // inactive.
            if (active) WidgetAlarmScheduler.scheduleAlarm(context) else WidgetAlarmScheduler.cancelAlarm(context)
        }
    }
}
