/*
 * Runs the push center's refresh against the HciServerRule server and checks afterwards what the
 * server holds, through the subscription API. subscribeEnding subscribes an interval and then
 * moves its service-day end with a SUBSCR_UPDATE request. The test then opens the push center from
 * the drawer, executes its refresh action and polls the view model's state until it turns false.
 * The second test stops the server before the refresh and expects a toast.
 */
package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The push center's refresh button syncs the user's subscriptions with the journey-planner stand-in (PushSync.syncAll:
 * the details of each of them) and prolongs a repeated interval subscription whose end on the server is fewer than 100 days away: subscribed again,
 * it runs on without that end; one ending later is left as it is.
 */
@RunWith(RobolectricTestRunner::class)
class PushSyncJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Empties the stored subscriptions before each test, so getSubscriptionIds at 559 sees
        // only this test's two and the key set comparison at 561 holds.
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(app).getPushDao().deleteAllAbos() }
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    /** A workday interval subscription that the server ends [days] days from now, as a server ends repeated ones. */
    private suspend fun subscribeEnding(days: Long): IntervalPushAbo {
        // The begin is fixed; only the end date set below depends on the current date.
        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val abo = IntervalPushAbo(params)
        abo.selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
        // Subscribing first gives abo an id, which the update request below needs.
        TalnolorSubscriptionRequest.subscribe(app, abo)
        val factory = HciClientConfig.createOptionRequest(app)
        val interval = factory.createIntervalAbo(abo, emptyList())
        // The interval is built from the same abo, and only its end date changes: 30 days gives an
        // end below the 100-day bound, while 200 stays above it.
        interval.serviceDays.endDate = ConfigUtils.formatDate(Timestamp(ZonedDateTime.now().plusDays(days)))
        val update = SubscrUpdateRequest(abo.id.toInt(), PushRegistrationHandler.getInstance().getUserId(app), intvlSubscr = interval)
        HciCommunicator(app).executeRequest(factory.createRequest(listOf(SearchRequestWrapper(update, HciServiceMethod.SUBSCR_UPDATE, HciRequestFactory.createDefaultOptions()))))
        return abo
    }

    @Test
    fun aRepeatedSubscriptionRunningOutIsProlongedOnRefresh() {
        val activity = AppLaunch.start()
        AppLaunch.pushUser()
        // Both are subscribed inside one runBlocking, soon first and then later.
        val (soon, later) = runBlocking { subscribeEnding(30) to subscribeEnding(200) }
        PushCenterPath.tapDrawerRow(activity, "push")
        val center = activity.talnolorViewNavigation.getMainFragment() as PushCenterMainScreen
        center.refreshAction.execute()
        // A state of false marks the end of the sync; idleUntil keeps the main looper running
        // while the answers arrive on other threads.
        PushCenterPath.idleUntil("the sync") { center.viewModel.state.value == false }

        val userId = PushRegistrationHandler.getInstance().getUserId(app)
        val onServer = runBlocking {
            TalnolorSubscriptionRequest.getSubscriptionDetails(app, userId, TalnolorSubscriptionRequest.getSubscriptionIds(app)).pushAbos
        }.associateBy { it.id }
        assertEquals(setOf(soon.id, later.id), onServer.keys)
        // A null endDate is how the prolonged subscription shows on the server. The later one must
        // still end on the same calendar day, 200 days from now, which is why only the formatted
        // dates are compared.
        assertNull("prolonged", onServer.getValue(soon.id).endDate)
        assertEquals(ConfigUtils.formatDate(Timestamp(ZonedDateTime.now().plusDays(200))), ConfigUtils.formatDate(onServer.getValue(later.id).endDate!!))
    }

    @Test
    fun aRefreshThatCannotReachTheServerEndsWithItsError() {
        val activity = AppLaunch.start()
        AppLaunch.pushUser()
        PushCenterPath.tapDrawerRow(activity, "push")
        val center = activity.talnolorViewNavigation.getMainFragment() as PushCenterMainScreen
        // The server stops after the center has opened, so only the refresh's own requests fail.
        planner.server.stop()
        center.refreshAction.execute()
        PushCenterPath.idleUntil("the sync") { center.viewModel.state.value == false }

        // Only checks that a toast appeared, not what it says.
        assertNotNull("error shown", ShadowToast.getTextOfLatestToast())
    }
}
