/*
 * Tests the reminder path from both ends. The first test starts a local HciServer on a free port
 * and points the app at it through the URL-override settings. It then clears the stored request,
 * the history, the database and AlertManager's singleton, and opens the first connection found for
 * a request one day ahead. From there it picks the save dialog's second item, saves, fires the
 * next scheduled alarm and expects exactly one notification. The second test sends broadcasts
 * straight to AlertReceiver with three alert types, one of them unknown, and expects a
 * notification for each title.
 */
package ellazo

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.main.AppLaunch
import hciserver.HciServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A departure reminder set from the running app (the planner's search, a connection's details, their save
 * button's "remind me") sets its alarm; the alarm reaches AlertReceiver through the manifest and shows
 * its notification.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Targeting the receiver by class name delivers the broadcast through the manifest's receiver
     * entry. Idling the main looper afterwards lets the receiver run before titles() reads the
     * notifications.
     */
    private fun fire(type: String, title: String) {
        context.sendBroadcast(
            Intent().setClassName(context, "ellazo.AlertReceiver")
                .putExtra("de.talnolor.android.notification.extra.ALERT_TYPE", type)
                .putExtra(AlertHandler.EXTRA_ALERT_ID, 7)
                .putExtra(AlertHandler.EXTRA_TITLE, title)
                .putExtra(AlertHandler.EXTRA_TEXT, "S1 to Airport, platform 2")
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A notification without a title shows up as null in this list.
     */
    private fun titles(): List<String?> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun setADepartureReminderAndReceiveItsAlarm() {
        // Port 0 lets the system pick a free port, which server.port() then reads back for the
        // override URL.
        val server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        try {
            SettingsHelper.setPref("hci_url_override_enable", "1")
            SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
            ConnectionRequestStore.request.set(RequestParams2(null, null, null))
            History.resetRepositories()
            // no connection under navigation that an earlier test's app left (its alarms and notification would come first)
            de.talnolor.data.AppDatabase.instance?.close()
            de.talnolor.data.AppDatabase.instance = null
            History.getActiveConnectionRepository().deleteAll()
            AlertManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            fun station(name: String, number: Int) =
                Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")
            // The date is one day ahead, so the connections found and the alarm set for them lie
            // after the current time.
            val request = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), Timestamp().apply { addDays(1) }, false)
            val details = PlannerPath.openFirstConnection(AppLaunch.start(), request)

            // the save button, which asks what to keep with the connection
            val save = details.requireView().findViewById<View>(R.id.button_action_favorite)
            assertTrue(save.isShown)
            save.performClick()
            PushCenterPath.idleUntil("the save dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // "remind me", then save
            dialog.listView.performItemClick(dialog.listView.getChildAt(1) ?: dialog.listView.adapter.getView(1, null, dialog.listView), 1, 1)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppLaunch.settle()

            // The non-null assertion fails the test if saving scheduled no alarm; sending the
            // operation's PendingIntent delivers it as the system would.
            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
            alarm.operation!!.send()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(context.getString(R.string.haf_push_reminder_board) + ": Hauptbahnhof - Rathaus"), titles())
        } finally {
            server.stop()
        }
    }

    @Test
    fun bothAlarmsOfOneReminderAndAnUnknownKindRing() {
        fire("FIRST", "Leave now")
        fire("SECOND", "Board now")
        fire("NO_SUCH_KIND", "Departure soon")
        // The titles are compared as a set, so the order of the notifications does not matter.
        assertEquals(setOf("Leave now", "Board now", "Departure soon"), titles().toSet())
    }
}
