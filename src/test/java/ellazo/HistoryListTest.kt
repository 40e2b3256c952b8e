package ellazo

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.ui.history.view.ConnectionHistoryItemView
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView
import de.talnolor.ui.history.view.LocationHistoryItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen that holds a history list (the history tabs' part): HistoryFragment takes its parent's view model. */
class HistoryListHost : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = LIST_ID }

    companion object {
        val LIST_ID = View.generateViewId()
    }
}

/**
 * The history lists' job: HistoryFragment shows the stored items of its history (HistoryAdapter's rows), a
 * location as a LocationHistoryItemView, a connection request as a ConnectionRequestHistoryItemView, a connection
 * as a ConnectionHistoryItemView (from and to).
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {

    private val station = Location("Gate 10", Location.TYP_STATION, GeoPoint(52510000, 13390000), stationNumber = 8010)
    private val airport = Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001)

    @Before
    @After
    fun resetHistory() = History.resetRepositories()

    private fun rowsOf(source: HistoryDataSource): List<View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = HistoryListHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction()
            .add(HistoryListHost.LIST_ID, HistoryFragment.newInstance(source, false, R.string.haf_history_no_favorites)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.history_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storedLocationsRequestsAndConnectionsAreListed() {
        History.add(station)
        val locationRows = rowsOf(HistoryDataSource.LOCATION)
        assertEquals(1, locationRows.size)
        assertTrue(locationRows[0] is LocationHistoryItemView)
        assertTrue(texts(locationRows[0]).toString(), "Gate 10" in texts(locationRows[0]))

        History.add(RequestParams2(station, airport, null))
        val requestRows = rowsOf(HistoryDataSource.CONNECTION_REQUEST)
        assertEquals(1, requestRows.size)
        assertTrue(requestRows[0] is ConnectionRequestHistoryItemView)
        assertTrue(texts(requestRows[0]).containsAll(listOf("Gate 10", "Airport")))

        History.add(TalnolorJson.parseJsonObject(JsonObject().apply {
            add("depSt", TalnolorJson.stopToJson(TestConnection.from))
            add("arrSt", TalnolorJson.stopToJson(TestConnection.to))
            addProperty("depDate", "2026-12-13")
            addProperty("dur", 45)
            addProperty("trCnt", 0)
            addProperty("ecoValue", 0.0)
            addProperty("sotAllowed", false)
            add("cs", JsonArray())
            add("msg", JsonArray())
        }.toString()), Timestamp())
        val connectionRows = rowsOf(HistoryDataSource.CONNECTION)
        assertEquals(1, connectionRows.size)
        assertTrue(connectionRows[0] is ConnectionHistoryItemView)
        assertTrue(texts(connectionRows[0]).toString(), texts(connectionRows[0]).containsAll(listOf("Main Station", "Airport")))
    }

    @Test
    fun aSwipedLocationRowLeavesTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("HISTORY_SWIPE_TO_DELETE_ENABLED" to "1"), app))
        History.add(station)
        val row = rowsOf(HistoryDataSource.LOCATION).single() as LocationHistoryItemView

        row.swipeListener.onSwipe(row)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), History.getLocationHistory().items.map { it.data.location.name })
        assertTrue(rowsOf(HistoryDataSource.LOCATION).none { it is LocationHistoryItemView })
    }
}
