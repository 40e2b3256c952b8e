/*
 * Tests a push message handed straight to a `MessagingService` built by Robolectric, with no real
 * push delivery involved. The first test starts the app, declines the tracking consent, subscribes
 * an interval and has the rule's server record an event for it. It then delivers the message and
 * checks the posted notification. Next it polls until the subscription and its event are stored
 * and the service's wake lock is released, and finally follows the notification's content intent
 * into a new `TalnolorApp`. The second test delivers a message with only `sid` and `message`
 * fields and expects no notification and no held wake lock.
 */
package de.talnolor.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import ellazo.ConnectionOverviewAdapter
import ellazo.ConnectionOverviewFragment
import ellazo.PushCenterPath
import ellazo.RequestParams2
import ellazo.TalnolorSubscriptionRequest
import ellazo.TrackingConsentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A push message for a subscription reaches the running app's MessagingService (the manifest's
 * messaging service): PushMessageHandler shows its notification and PushSync fetches the subscription,
 * with the change that the journey-planner stand-in told of, into the push database; the notification's
 * tap opens the app on the interval's connections. The push user is the one that the app's start registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class PushMessageJobTest {

    /**
     * Each test gets its own rule, and `server` always reads through it, so both refer to the same
     * instance.
     */
    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The Robolectric shadow of the real `NotificationManager` lets the test read every
     * notification posted in this process.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun start() {
        // Clears stored subscriptions before each test, so `stored(abo.id)` stays null until this
        // test's own fetch stores it rather than matching an earlier test's row; `runBlocking`
        // waits for the delete.
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(app).getPushDao().deleteAllAbos() }
    }

    /**
     * The remote id is built from name and number, e.g. `station("Rathaus", 9000003)` gives
     * "A=1@O=Rathaus@L=9000003@".
     */
    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    /**
     * `AppLaunch.pushUser()` runs before the subscription is built and sent. The begin is always
     * tomorrow at 07:30 in the system zone, so it never lies in the past.
     */
    private suspend fun subscribeInterval(): IntervalPushAbo {
        AppLaunch.pushUser()
        val begin = Timestamp(ZonedDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(7, 30), ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        // The request type is set before `IntervalPushAbo` wraps `params`.
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val abo = IntervalPushAbo(params)
        TalnolorSubscriptionRequest.subscribe(app, abo)
        return abo
    }

    /**
     * `create()` runs the service's `onCreate`, and `onMessageReceived` is then called on the test
     * thread with every pair as a string extra. The service is returned so callers can inspect
     * `messageWakeLock`.
     */
    private fun deliver(vararg data: Pair<String, String>): MessagingService {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val extras = Bundle()
        for ((key, value) in data) extras.putString(key, value)
        service.onMessageReceived(RemoteMessage(extras))
        return service
    }

    private suspend fun stored(id: String) = withContext(Dispatchers.IO) { PushRepository.instance.findAbo(id) }

    @Test
    fun aMessageForASubscriptionIsShownAndListedWithItsSubscription() = runBlocking {
        AppLaunch.start()
        // the tracking consent that the start asks for: declined, the start's tasks go on
        (ShadowDialog.getLatestDialog() as TrackingConsentDialog).findViewById<View>(R.id.button_tracking_optin_decline).performClick()
        AppLaunch.settle()
        val abo = subscribeInterval()
        // the server keeps the change it tells the user's device of
        assertTrue(server.addEvent(abo.id.toInt(), "07:30 is 5 minutes late"))

        val service = deliver("appInfo" to "3", "sid" to abo.id, "title" to "Hauptbahnhof - Rathaus", "message" to "07:30 is 5 minutes late")

        // `single()` fails on zero notifications as well as on more than one.
        val shown = notifications.allNotifications.single()
        val extras = NotificationCompat.getExtras(shown)!!
        assertEquals("Hauptbahnhof - Rathaus", extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("07:30 is 5 minutes late", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // an interval's message offers "show" and "pause today"
        assertEquals(2, NotificationCompat.getActionCount(shown))

        // The polling loop runs until the subscription is stored and the wake lock is released,
        // with a 20-second limit. Each round idles the main looper and sleeps 50 ms, which gives
        // about 400 rounds at most. When the time runs out, `check` throws `IllegalStateException`
        // with the given message.
        val deadline = System.currentTimeMillis() + 20_000
        while (stored(abo.id) == null || service.messageWakeLock.isHeld) {
            check(System.currentTimeMillis() < deadline) { "the subscription was not fetched" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // its channel, the standard one, was made by the start's tasks
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(shown.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // The cast fails with `ClassCastException` if the stored subscription has a different
        // type.
        val fetched = stored(abo.id) as IntervalPushAbo
        assertEquals("Hauptbahnhof", fetched.reqParams.start?.name)
        assertEquals("Rathaus", fetched.reqParams.target?.name)

        // its message is kept with it
        val events = withContext(Dispatchers.IO) { PushRepository.instance.dao.getPushEventsForAbo(abo.id) }
        // Exactly one event must be kept, carrying the delivered text.
        assertEquals(listOf("07:30 is 5 minutes late"), events.map { it.message })

        // the notification's tap opens the app on the interval's connections
        val opened = Robolectric.buildActivity(TalnolorApp::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        PushCenterPath.idleUntil("the interval's connections") { (opened.talnolorViewNavigation.getMainFragment() as? ConnectionOverviewFragment)?.view != null }
        val overview = opened.talnolorViewNavigation.getMainFragment() as ConnectionOverviewFragment
        val list = overview.requireView().findViewById<RecyclerView>(R.id.list_connection)
        PushCenterPath.idleUntil("the connections found") {
            // `measure(0, 0)` passes UNSPECIFIED specs, and the fixed 1000×4000 layout makes the
            // `RecyclerView` bind view holders, without which `findViewHolderForAdapterPosition`
            // returns null.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it) is ConnectionOverviewAdapter.ConnectionViewHolder }
        }
        assertEquals("Rathaus", overview.viewModel.requestParams.value!!.target?.name)
        // the interval's own overview offers its pause, in words, and no second interval
        val pause = overview.requireView().findViewById<TextView>(R.id.switch_push_pause_today)
        // Comparing a pair checks visibility and text in one assertion.
        assertEquals(View.VISIBLE to "Pause alerts for today", pause.visibility to pause.text.toString())
        AppLaunch.assertOnScreen(pause)
        assertEquals(View.GONE, overview.requireView().findViewById<View>(R.id.button_push_interval_setup).visibility)
    }

    @Test
    fun aMessageThatIsNotTheAppsShowsNothing() {
        // This message carries neither `appInfo` nor `title`.
        val service = deliver("sid" to "12", "message" to "not for this app")

        assertTrue(notifications.allNotifications.isEmpty())
        // The lock must already be released when `onMessageReceived` returns.
        assertFalse(service.messageWakeLock.isHeld)
    }
}
