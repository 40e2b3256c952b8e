/*
 * Runs a push subscription through the app's screens against the local planner server that
 * HciServerRule provides. Before each test the push database's abos are deleted and the cached
 * AndroidViewModelFactory instance is cleared by reflection, so no subscription or view model is
 * left over from an earlier test. The test searches a connection, taps its push button and waits
 * until both the server's subscription ids and the local abo table are filled. It then taps the
 * button again to reach the message screen and checks its stops and menu, and finally checks the
 * subscriptions tab's row against the same abo id.
 */
package ellazo

import android.Manifest
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start: the planner's search, a connection's details and their push button subscribe
 * the connection on the journey-planner stand-in; tapped again, the push button opens the subscription's messages,
 * with no editor in their menu (the shipped configuration); the push center's subscriptions tab then lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class ConnectionSubscriptionJobTest {

    @get:Rule
    val planner = HciServerRule(request = true)
    /**
     * The getter reads the application on each access rather than keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The delete runs on the IO dispatcher and blocks until it is done, so the table is empty
        // before the app starts.
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(app).getPushDao().deleteAllAbos() }
        // Nulls the private static sInstance so that the factory is built again for this test's
        // application instead of keeping an earlier one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds a station with a remote id made from its name and number, for example
     * "A=1@O=Rathaus@L=9000003@".
     */
    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    @Test
    fun subscribeToAConnectionFromItsDetailsAndSeeItInTheList() {
        // Notification permission is granted before the app starts, so the push flow needs no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = AppLaunch.start()
        AppLaunch.pushUser()
        // The request is dated a day ahead through addDays(1).
        val request = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), Timestamp().apply { addDays(1) }, false)
        val details = PlannerPath.openFirstConnection(activity, request)

        val push = details.requireView().findViewById<View>(R.id.button_push)
        assertTrue(push.isShown)
        AppLaunch.assertOnScreen(push)
        push.performClick()
        // The subscriber stores the abo here once the server took it; leaving the details earlier cancels that.
        PushCenterPath.idleUntil("the subscription on the server and here") {
            // Both conditions are needed: the server has taken the subscription and the abo is
            // stored locally.
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(app) }.isNotEmpty() &&
                runBlocking(Dispatchers.IO) { PushRepository.instance.dao.hasAnyAbo() }
        }
        // the push button now opens the subscription's messages, whose menu has no editor for a connection
        push.performClick()
        PushCenterPath.idleUntil("the connection's messages") {
            (activity.talnolorViewNavigation.getMainFragment() as? MainActivityHost)?.view
                ?.findViewById<TextView>(R.id.text_push_msg_departure)?.text?.isNotEmpty() == true
        }
        AppLaunch.assertOnScreen(activity.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById(R.id.text_push_msg_departure))
        // the start is the departure and the destination the arrival
        val messages = activity.talnolorViewNavigation.getMainFragment()!!.requireView()
        assertEquals("Hauptbahnhof", messages.findViewById<TextView>(R.id.text_push_msg_departure).text.toString())
        assertEquals("Rathaus", messages.findViewById<TextView>(R.id.text_push_msg_arrival).text.toString())
        // Builds the options menu into a throwaway PopupMenu's menu, so that its items can be
        // inspected without opening a menu on screen.
        val menu = PopupMenu(activity, View(activity)).menu.also { activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it) }
        // No item may carry the edit title.
        assertTrue((0 until menu.size()).none { menu.getItem(it).title == app.getString(R.string.haf_text_push_edit) })

        val screen = PushCenterPath.openTab(activity, "SUBSCRIPTIONS") as SubscriptionsFragment
        val adapter = screen.listAdapter
        // The adapter's rows load asynchronously, so the loop waits for a PushAboListItem.
        PushCenterPath.idleUntil("the connection row") { adapter.rows.any { it is PushAboListItem } }
        val item = adapter.rows.filterIsInstance<PushAboListItem>().single()
        assertTrue(item.data.abo is ConnectionPushAbo)
        // The row's abo id must be the only id the server holds.
        assertEquals(runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(app) }.single(), item.data.abo.id)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list_push_subscriptions)
        val position = adapter.rows.indexOf(item)
        // Creates and binds a holder for the row's position by hand, with view type 1, to read its
        // route text regardless of what is laid out.
        val row = adapter.onCreateViewHolder(list, 1).also { adapter.onBindViewHolder(it, position) }.itemView
        assertEquals("Hauptbahnhof → Rathaus", row.findViewById<TextView>(R.id.text_push_abo_route).text.toString())
        // The laid-out holder at the same position must also be on screen.
        AppLaunch.assertOnScreen(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.text_push_abo_route))
    }
}
