package ellazo

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A reminder's alarm reaches AlertReceiver through the manifest and shows its notification. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    private val context: Context = RuntimeEnvironment.getApplication()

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

    private fun titles(): List<String?> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun firstAndSecondAlarmOfOneReminderShowTwoNotifications() {
        fire("FIRST", "Leave now")
        fire("SECOND", "Board now")
        assertEquals(setOf("Leave now", "Board now"), titles().toSet())
    }

    @Test
    fun anUnknownAlarmKindStillRings() {
        fire("NO_SUCH_KIND", "Departure soon")
        assertEquals(listOf("Departure soon"), titles())
    }
}
