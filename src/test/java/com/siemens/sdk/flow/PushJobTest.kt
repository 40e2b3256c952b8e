/*
 * Feeds push messages to the app's messaging service the way Firebase messaging delivers them. It
 * then checks the notification the SDK posts under id 715: its title and where its tap leads. Each
 * test reads the notification's content intent back from Robolectric and, where the flow goes
 * further, runs the activity it names. The backend rule serves an empty object, so everything
 * shown comes from the message itself.
 */
package com.siemens.sdk.flow

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.google.gson.JsonObject
import com.siemens.sdk.flow.trm.CampaignDetailActivity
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
        // campaignContent and beaconIdRef are JSON strings inside the message, escaped a second
        // time. The notification's title is expected to come from campaignContent's title rather
        // than the campaign's own title T, as the first test checks.
        val campaign = """{"id": 9, "title": "T", "description": "D",
            "campaignContent": "{\"title\": \"Line 4\", \"text\": \"Runs again\"}",
            "beaconIdRef": "{\"clickType\": 2, \"clickParams\": \"action==de.talnolor.action.NEWS\"}"}"""
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("messageType", "pushCampaign").putExtra("message", campaign)
        // Intent extras keep one value per key, so an extra named message replaces the default
        // campaign above.
        for ((key, value) in extra) intent.putExtra(key, value)
        // Builds the service, creates it and hands it the intent once, with no flags and start id
        // 1.
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun receiveAPushMessageAndOpenIt() {
        AppLaunch.start()
        deliver()
        val notification = shadowOf(notifications).getNotification(715)
        assertEquals("Line 4", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // savedIntent is the intent wrapped by the notification's PendingIntent. Running it
        // through MyNotificationExecutionActivity is expected to start the click's target, checked
        // on the next lines.
        val opened = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(MyNotificationExecutionActivity::class.java, opened).setup()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("de.talnolor.main.TalnolorApp", started.component?.className)
        assertEquals("de.talnolor.action.NEWS", started.action)
    }

    /** A push campaign that names its content: the notification's tap opens that content (CampaignDetailActivity). */
    @Test
    fun aPushCampaignOpensItsContent() {
        AppLaunch.start()
        val content = """{"title": "Line 4", "text": "Runs again", "campaignContent": [{"id": 301, "groupRef": 301,
            "elementType": 1, "infotainmentType": 0, "title": "Line 4 runs again", "text": "From Monday", "feedbackElements": []}]}"""
        // Building the message with JsonObject escapes the nested content string. contentRefs 301
        // names the content element inside it, and clickType 1 is the case expected to open
        // CampaignDetailActivity.
        deliver("message" to JsonObject().apply {
            addProperty("id", 9); addProperty("contentRefs", "301"); addProperty("campaignContent", content)
            addProperty("beaconIdRef", """{"clickType": 1}""")
        }.toString())
        val opened = shadowOf(shadowOf(notifications).getNotification(715).contentIntent).savedIntent
        assertEquals(CampaignDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, opened).setup().get()
        assertEquals("Line 4 runs again", detail.findViewById<TextView>(R.id.campaign_title_list)!!.text.toString())
    }

    /** A push campaign whose content names no title or text: its notification shows the campaign's own title. */
    @Test
    fun aPushCampaignWithoutTitleInItsContentShowsTheCampaignsTitle() {
        AppLaunch.start()
        deliver("message" to """{"id": 9, "title": "Line 4", "description": "Runs again", "campaignContent": "{}"}""")
        val notification = shadowOf(notifications).getNotification(715)
        assertEquals("Line 4", notification?.extras?.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun aMessageForAnotherAppOrAnotherSegmentShowsNothing() {
        // There is no AppLaunch.start() here. Neither message may post notification 715: the first
        // is addressed to another package, and the second filters on a segment named
        // no-such-segment.
        deliver("app" to "org.other.app")
        deliver("message" to """{"id": 9, "segmentFilters": "no-such-segment",
            "campaignContent": "{\"title\": \"Line 4\", \"text\": \"Runs again\"}"}""")
        assertNull(shadowOf(notifications).getNotification(715))
    }
}
