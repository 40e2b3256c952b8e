package ellazo

import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * From the app's start, the drawer's Alerts row and the push center's subscriptions tab show the user's
 * interval subscription; its delete button, once confirmed, removes it on the journey-planner stand-in
 * and here, and the row goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class SubscriptionsJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(app).getPushDao().deleteAllAbos() }
        // the view model factory keeps an earlier test's Application (and its preferences): use this one's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    @Test
    fun removingASubscriptionRemovesItFromTheListAndTheStore() {
        val activity = AppLaunch.start()
        AppLaunch.pushUser()
        val abo = runBlocking {
            val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
            val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
            params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
            IntervalPushAbo(params).also {
                TalnolorSubscriptionRequest.subscribe(app, it)
                PushRepository.instance.saveAll(listOf(it))
            }
        }
        // the drawer's Alerts row opens the push center; its subscriptions tab lists the user's subscriptions
        val (screen, row) = PushCenterPath.intervalRow(activity)
        assertEquals("Hauptbahnhof → Rathaus", row.findViewById<TextView>(R.id.text_push_abo_route).text.toString())

        val delete = row.findViewById<Button>(R.id.button_push_abo_delete)
        assertTrue(delete.isVisible)
        // the same row as the list shows it
        val shown = screen.requireView().findViewById<RecyclerView>(R.id.list_push_subscriptions).findViewHolderForAdapterPosition(
            screen.listAdapter.rows.indexOfFirst { it is PushAboListItem })!!.itemView
        AppLaunch.assertOnScreen(shown.findViewById(R.id.text_push_abo_route), shown.findViewById(R.id.button_push_abo_delete))
        delete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        PushCenterPath.idleUntil("the row removed") { screen.listAdapter.rows.none { it is PushAboListItem } }
        assertNull(runBlocking(Dispatchers.IO) { PushRepository.instance.findAbo(abo.id) })
        // the server keeps none of the user's subscriptions
        assertTrue(runBlocking { TalnolorSubscriptionRequest.getSubscriptionIds(app) }.isEmpty())
    }
}
