package com.siemens.sdk.flow

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.siemens.sdk.flow.utils.fcm.MyNotificationExecutionActivity
import de.talnolor.firebase.messaging.MessagingService
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    @get:Rule
    val server = SdkBackendRule("{}")

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Delivers a push campaign the way the messaging runtime does: to the manifest's first messaging
     * service, the app's, which hands every message to the SDK through the app's TrmService.
     */
    private fun deliver(vararg extra: Pair<String, String>) {
        val campaign = """{"id": 9, "title": "T", "description": "D",
            "campaignContent": "{\"title\": \"Line 4\", \"text\": \"Runs again\"}",
            "beaconIdRef": "{\"clickType\": 2, \"clickParams\": \"action==de.talnolor.action.NEWS\"}"}"""
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("messageType", "pushCampaign").putExtra("message", campaign)
        for ((key, value) in extra) intent.putExtra(key, value)
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun receiveAPushMessageAndOpenIt() {
        AppLaunch.start()
        deliver()
        val notification = shadowOf(notifications).getNotification(715)
        assertEquals("Line 4", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        val opened = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(MyNotificationExecutionActivity::class.java, opened).setup()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("de.talnolor.main.TalnolorApp", started.component?.className)
        assertEquals("de.talnolor.action.NEWS", started.action)
    }

    @Test
    fun aMessageForAnotherAppOrAnotherSegmentShowsNothing() {
        deliver("app" to "org.other.app")
        deliver("message" to """{"id": 9, "segmentFilters": "no-such-segment",
            "campaignContent": "{\"title\": \"Line 4\", \"text\": \"Runs again\"}"}""")
        assertNull(shadowOf(notifications).getNotification(715))
    }
}
