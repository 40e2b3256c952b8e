package ellazo

import android.Manifest
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Interval subscription job against the journey-planner stand-in: with the app's push user and
 * channel registered, the running app's planner searches the stored request, the connections' interval
 * button opens the interval editor and its save subscribes the interval on the channel; it reads back
 * through the subscription API (TalnolorSubscriptionRequest).
 */
@RunWith(RobolectricTestRunner::class)
class PushSubscriptionJobTest {

    @get:Rule
    // interval subscriptions on, offered on the connections' screen
    val planner = HciServerRule(config = mapOf("ENABLE_PUSH" to "3", "PUSH_SHOW_INTERVAL_BUTTON_IN_OVERVIEW" to "1"))
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(context).getPushDao().deleteAllAbos() }
    }

    // the planner's stored request, which the search here replaces: kept for the tests after this one
    private val storedRequest = ConnectionRequestStore.request.get()

    @After
    fun stop() {
        ConnectionRequestStore.request.set(storedRequest)
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    @Test
    fun anIntervalSetUpFromTheConnectionsIsSentOnTheRegisteredChannelAndReadBack() {
        val registered = runBlocking { SimplePushRegistrationHandler().changeRegistrationOnServer(context, null, "token-1", true) }
        assertTrue(registered)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val channel = PushChannelStorage.loadChannelRecord(userId)!!
        assertEquals("token-1", channel.details)

        // the request searched from the planner tab; the connections' interval button
        // opens the interval editor, whose save subscribes it
        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val activity = AppLaunch.start()
        val overview = PlannerPath.search(activity, RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false))
        val button = overview.requireView().findViewById<Button>(R.id.button_push_interval_setup)
        PushCenterPath.idleUntil("the interval button") { button.isVisible }
        button.performClick()
        AppLaunch.settle()
        val editor = activity.talnolorViewNavigation.getMainFragment() as PushIntervalFragment
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        editor.requireView().findViewById<View>(R.id.push_interval_save).performClick()
        // sent to the server, then kept here
        PushCenterPath.idleUntil("the subscription stored") {
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(context) }.singleOrNull()
                ?.let { runBlocking(Dispatchers.IO) { PushRepository.instance.findAbo(it) } } != null
        }
        val ids = runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(context) }
        val abo = runBlocking(Dispatchers.IO) { PushRepository.instance.findAbo(ids.single()) } as IntervalPushAbo
        assertEquals(listOf(channel.id), abo.subscribedChannelIds)
        val read = runBlocking { TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, ids) }.pushAbos.single() as IntervalPushAbo
        assertEquals(abo.id, read.id)
        assertEquals("Hauptbahnhof", read.reqParams.start?.name)
        assertEquals("Rathaus", read.reqParams.target?.name)
    }

    @Test
    fun detailsWithoutARegisteredUserAreRefusedBeforeAnyRequest() {
        val error = assertThrows(ServiceException::class.java) {
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionDetails(context, "nobody", listOf("1")) }
        }
        assertEquals(-4, error.code)
    }
}
