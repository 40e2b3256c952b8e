/*
 * Refreshes widgets. createWidget rebuilds an updater from the request stored under each widget
 * id. updateWidgets runs each updater, stores the next search time and the last online time in
 * preferences, and always reschedules the alarm.
 */
package ellazo

import android.content.Context

fun createWidget(i: Int, context: Context): WidgetUpdater<*>? {
    // Negative ids yield null; otherwise the stored request's type picks a connection or a station
    // table updater, and any other type yields null.
    return if (i < 0) null
    else PreferenceStore.getStore("widgetdata").run {
        when (
            val pars = TalnolorRequest.deserialize(this[i.toString()])
        ) {
            is RequestParams2 -> {
                ConnectionWidgetUpdater(
                    context,
                    i,
                    pars
                )
            }

            is RequestParams -> {
                StationTableWidgetUpdater(
                    context,
                    i,
                    pars
                )
            }

            else -> null
        }
    }
}

suspend fun updateWidgets(context: Context, ids: IntArray) {
    try {
        // align to the full minute, not before now
        var nextSearch = (System.currentTimeMillis() + 300000L) / 60000L * 60000L
        if (nextSearch < System.currentTimeMillis()) nextSearch += 60000L

        var isOnline = false
        val widgetUpdaters = ids.map { wId -> createWidget(wId, context) }.filterNotNull()

        for (widgetUpdater in widgetUpdaters) {
            if (widgetUpdater.update(nextSearch)) {
                // Each successful update overwrites the time, so the last successful updater
                // decides it.
                nextSearch = widgetUpdater.lastUpdateTime

                if (widgetUpdater.updating) isOnline = true
            }
        }

        nextSearch = nextSearch / 60000L * 60000L
        if (nextSearch < System.currentTimeMillis()) nextSearch += 60000L

        val preferences = context.getSharedPreferences("prefer", 0)
        val edit = preferences.edit()
        edit.putLong("nextsearch", nextSearch)
        if (isOnline) edit.putLong("lastonline", System.currentTimeMillis())
        edit.apply()
    } catch (e: Exception) {
        android.util.Log.e("WIDGET LOG", "genereller fehler beim widget-update")
    } finally {
        WidgetAlarmScheduler.scheduleAlarm(context)
    }
}
