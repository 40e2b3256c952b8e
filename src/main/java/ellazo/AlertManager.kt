package ellazo

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

typealias ReminderStorage = AlertManager

/**
 * Keeps the departure reminders of connections and sets the alarm of each: at its alarm time [AlertReceiver] receives
 * the reminder's title and id and shows its notification. A connection has one reminder, found by the connection's
 * checksum.
 */
class AlertManager private constructor(private val context: Context) {

    private val alerts = LinkedHashMap<String?, AlertEntry>()

    private val ids = HashMap<String?, Int>()

    /** Stores [alert] in place of an earlier reminder of its connection and sets its alarm. */
    fun add(alert: AlertEntry) {
        schedule(alert, false, false)
    }

    fun getAlert(connection: Connection?): AlertEntry? = connection?.let { alerts[it.checksum] }

    /**
     * Keeps [alert] for [getAlert] and sets its alarm, or cancels its connection's alarm when the
     * reminder is off. The local alarm is the same with or without a push user ([withPush]).
     */
    @SuppressLint("MissingPermission")
    fun schedule(alert: AlertEntry, update: Boolean, withPush: Boolean) {
        val key = alert.connection.checksum
        alerts[key] = alert
        val id = ids.getOrPut(key) { ids.size + 1 }
        val intent = Intent(context, AlertReceiver::class.java)
            .putExtra(ALERT_TYPE, ReminderSettings.AlertType.FIRST.name)
            .putExtra(AlertHandler.EXTRA_TITLE, alert.getTitle())
            .putExtra(AlertHandler.EXTRA_TEXT, alert.connection.departureStop.location.name)
            .putExtra(AlertHandler.EXTRA_ALERT_ID, id)
        val pending = PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (alert.reminderEnabled) {
            alarms.set(AlarmManager.RTC_WAKEUP, alert.alarmTime().toEpochMillis(), pending)
        } else {
            alarms.cancel(pending)
        }
    }

    /** All kept reminders, in the order they were first set. */
    fun getReminders(): List<AlertEntry> = ArrayList(alerts.values)

    /** Forgets [alert]'s connection's reminder and cancels its alarm. */
    fun delete(alert: AlertEntry) {
        val key = alert.connection.checksum
        alerts.remove(key)
        val id = ids[key] ?: return
        val pending = PendingIntent.getBroadcast(
            context, id, Intent(context, AlertReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
    }

    companion object {
        const val ALERT_TYPE = "de.talnolor.android.notification.extra.ALERT_TYPE"

        @Volatile
        private var instance: AlertManager? = null

        @JvmStatic
        fun getInstance(context: Context): AlertManager =
            instance ?: synchronized(this) {
                instance ?: AlertManager(context.applicationContext).also { instance = it }
            }
    }
}
