package ellazo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Date

class WidgetAlarmScheduler : InstanceFactory {

    // Supplies a new, empty insertion-ordered set
    override fun create(): Any = LinkedHashSet<Any>()

    companion object {

        fun cancelAlarm(appContext: Context) {
            val am = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            am?.let {
                val intent = Intent(appContext, WidgetProvider::class.java).apply {
                    action = "widget.extra"
                }
                val pi = PendingIntent.getBroadcast(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                am.cancel(pi)
            }
        }

        // Reschedules the widget refresh broadcast when a widget is configured and both preference
        // flags are on; cancels it when the flag or the configuration is missing.
        fun scheduleAlarm(appContext: Context) {
            val prefsTalnolorWidget =
                appContext.getSharedPreferences("prefer", Context.MODE_PRIVATE)
            val globalLockWidgetsActive = prefsTalnolorWidget.getBoolean("active", true)
            val screenActive = prefsTalnolorWidget.getBoolean("screen", true)
            // check whether any widget is configured
            var widgetConfigured = false
            val ids = WidgetProvider.getWidgetIds(appContext)
            // A widget counts as configured once any of its ids maps to request parameters that
            // deserialize to non-null.
            if (ids.isNotEmpty()) {
                val mapRequestStr = PreferenceStore.getStore("widgetdata")
                for (id in ids) {
                    val requestParams = TalnolorRequest.deserialize(mapRequestStr.get("" + id))
                    if (requestParams != null) {
                        widgetConfigured = true
                        break
                    }
                }
            }

            // Unlike cancelAlarm, this cast throws if the alarm service is unavailable.
            val am = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (widgetConfigured && globalLockWidgetsActive && screenActive) {
                // Cancelled first so only one pending alarm exists for this intent.
                cancelAlarm(appContext)

                // only schedule if lock activated
                var alarmTime: Long

                // Set the alarm to start at approximately 5 minutes
                alarmTime = System.currentTimeMillis() + 5L * 60 * 1000

                // truncate seconds
                alarmTime = alarmTime / 60000 * 60000

                // if it is in the past, add one minute
                if (alarmTime < System.currentTimeMillis()) {
                    // Example: now 10:02:30 gives 10:07:30, truncated to 10:07:00, which is still
                    // in the future; the check only adds a minute if truncation ever lands before
                    // now.
                    alarmTime += 60000
                }

                /*
                 * TODO
                 * right now set with inexact method. We could do this better to
                 * make it more energy optimized. Some ideas:
                 * 1. setExact when we have less than one hour until first connection.
                 * 2. setInexact / setWindow / setSet / setExpedited when we have
                 *    different amount of time depending on first in list
                 * 3. make semi-intertwined alarms for all widgets (for same station) by saving their
                 *    id's here and if alarm on these is not set, add them to the new alarm
                 */

                // check if a time is configured, if not use current time + 5 minutes
                val storedTime = appContext.getSharedPreferences(
                    "prefer",
                    Context.MODE_PRIVATE
                ).getLong("nextsearch", alarmTime)
                if (storedTime != 0L) alarmTime = storedTime

                // set the alarm
                val intent = Intent(appContext, WidgetProvider::class.java).apply {
                    action = "widget.extra"
                }
                // Same context, request code, intent action and component as cancelAlarm, so both
                // resolve to the same PendingIntent and cancel can match it.
                val pi = PendingIntent.getBroadcast(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // RTC does not wake the device; the alarm is delivered once the device is next
                // awake.
                am.set(AlarmManager.RTC, alarmTime, pi)

                // Computed the same way as the alarm time, but only formatted to a string and then
                // dropped.
                var alarmForegroundTime: Long =
                    System.currentTimeMillis() + 5L * 60 * 1000
                // truncate seconds
                alarmForegroundTime = alarmForegroundTime / 60000 * 60000
                // if it is in the past, add one minute
                if (alarmForegroundTime < System.currentTimeMillis()) {
                    alarmForegroundTime += 60000
                }
                alarmForegroundTime = appContext.getSharedPreferences(
                    "prefer",
                    Context.MODE_PRIVATE
                ).getLong("nextsearch", alarmForegroundTime)
                Date(alarmForegroundTime).toString()
            }

            // When the screen flag alone is off, the alarm is neither rescheduled nor cancelled
            // here.
            if (!globalLockWidgetsActive || !widgetConfigured) {
                cancelAlarm(appContext)
            }
        }
    }
}
