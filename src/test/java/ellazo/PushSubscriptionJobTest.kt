package ellazo

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.ui.view.ComplexButton
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.utils.StringUtils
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
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Interval subscription job against the journey-planner stand-in: with the push user and channel that
 * the app's start registered (its messaging token), the running app's planner searches the stored request,
 * the connections' interval button opens the interval editor and its save subscribes the interval, its
 * day and times as the editor offered them, on the channel; it reads back through the subscription API
 * (TalnolorSubscriptionRequest) and the subscriptions tab lists its times.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class PushSubscriptionJobTest {

    @get:Rule
    val planner = HciServerRule()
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
        // the request searched from the planner tab; the connections' interval button
        // opens the interval editor, whose save subscribes it
        val activity = AppLaunch.start()
        val userId = AppLaunch.pushUser()
        val channel = PushChannelStorage.loadChannelRecord(userId)!!
        assertEquals(FirebaseMessaging.getInstance().token.result, channel.details)
        val begin = Timestamp(ZonedDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(7, 30), ZoneId.systemDefault()))
        val overview = PlannerPath.search(activity, RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false))
        val button = overview.requireView().findViewById<Button>(R.id.button_push_interval_setup)
        PushCenterPath.idleUntil("the interval button") { button.isVisible }
        AppLaunch.assertOnScreen(button, overview.requireView().findViewById(R.id.text_start), overview.requireView().findViewById(R.id.text_target))
        button.performClick()
        AppLaunch.settle()
        val editor = activity.talnolorViewNavigation.getMainFragment() as PushIntervalFragment
        // the editor offers the found connection's departure, on the searched day, and the default length
        val offeredBegin = editor.viewModel.intervalBegin.value!!
        assertEquals(begin.daysSince1980(), offeredBegin.daysSince1980())
        assertEquals(60L, editor.viewModel.intervalEnd.value!!.minutesBetween(offeredBegin))
        // its begin and end rows are titled
        AppLaunch.assertOnScreen(*listOf(R.id.push_interval_begin, R.id.push_interval_end).map { editor.requireView().findViewById<ComplexButton>(it) }
            .flatMap { listOf(it.titleView, it.summaryView) }.toTypedArray(), editor.requireView().findViewById(R.id.push_interval_save))
        assertEquals(listOf("From", "To"), listOf(R.id.push_interval_begin, R.id.push_interval_end)
            .map { editor.requireView().findViewById<ComplexButton>(it).titleView.text.toString() })
        // a new interval offers its save, and no delete
        assertEquals("Save", editor.requireView().findViewById<TextView>(R.id.push_interval_save).text.toString())
        assertTrue(!editor.requireView().findViewById<View>(R.id.push_interval_delete).isVisible)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        editor.requireView().findViewById<View>(R.id.push_interval_save).performClick()
        // sent to the server, then kept here
        PushCenterPath.idleUntil("the subscription stored") {
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(context) }.singleOrNull()
                ?.let { runBlocking(Dispatchers.IO) { PushRepository.instance.findAbo(it) } } != null
        }
        // the saved message shows and the editor closes
        val message = AppLaunch.waitFor("the saved message") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(context.getString(R.string.haf_push_setup_success), message.text.toString())
        assertTrue(activity.talnolorViewNavigation.getMainFragment() !is PushIntervalFragment)
        val ids = runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(context) }
        val abo = runBlocking(Dispatchers.IO) { PushRepository.instance.findAbo(ids.single()) } as IntervalPushAbo
        assertEquals(listOf(channel.id), abo.subscribedChannelIds)
        val read = runBlocking { TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, ids) }.pushAbos.single() as IntervalPushAbo
        assertEquals(abo.id, read.id)
        assertEquals("Hauptbahnhof", read.reqParams.start?.name)
        assertEquals("Rathaus", read.reqParams.target?.name)
        // kept here and on the server as offered: its day and begin, for 60 minutes
        assertEquals(offeredBegin, abo.intervalBegin)
        assertEquals(60L, abo.intervalEnd.minutesBetween(offeredBegin))
        assertEquals(offeredBegin.formatHourMinute(), read.intervalBegin.formatHourMinute())
        assertEquals(60, read.reqParams.period)

        // the subscriptions tab lists it with its times
        val row = PushCenterPath.intervalRow(activity).second
        val times = StringUtils.getNiceTime(context, offeredBegin) + "-" + StringUtils.getNiceTime(context, abo.intervalEnd)
        assertTrue(row.findViewById<TextView>(R.id.text_push_abo_info).text.toString(), row.findViewById<TextView>(R.id.text_push_abo_info).text.endsWith(times))
    }

    @Test
    fun detailsWithoutARegisteredUserAreRefusedBeforeAnyRequest() {
        val error = assertThrows(ServiceException::class.java) {
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionDetails(context, "nobody", listOf("1")) }
        }
        assertEquals(-4, error.code)
    }
}
