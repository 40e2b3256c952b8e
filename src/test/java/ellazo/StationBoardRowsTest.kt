package ellazo

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.stationtable.R
import de.talnolor.data.Location
import de.talnolor.data.TalnolorDataTypes.SearchMode
import de.talnolor.data.Timestamp
import hciserver.HciServer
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

/**
 * The station board's rows: the board's view model searches a stop's departures at the
 * journey-planner stand-in (stubs/hciserver, through the app's server override setting), and the
 * board's list shows the result's entries as rows, as the result screen hands them on.
 */
@RunWith(RobolectricTestRunner::class)
class StationBoardRowsTest {

    private lateinit var server: HciServer

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theBoardShowsTheDeparturesOfAStopAsRows() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val params = RequestParams(Location("Hauptbahnhof", Location.TYP_STATION), Timestamp.parse("2026-12-14T08:00:00"), true)
        val viewModel = StationTableViewModel2(RuntimeEnvironment.getApplication(), Bundle().apply {
            putString("ARG_REQUEST_PARAMS", params.serialize())
        })
        viewModel.applyRequestParams(params)
        val board = viewModel.departureBoards.value!!
        val adapter = StationTableAdapter(activity, activity, true, View.OnClickListener {}, CompoundButton.OnCheckedChangeListener { _, _ -> })
        adapter.setLoadState(board.loadState)
        board.combinedResults.observe(activity) { result ->
            adapter.cache.items.replace(result?.entries)
            adapter.setData(result)
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)

        board.startSearch(SearchMode.ONLINE_PREFERRED)
        val deadline = System.currentTimeMillis() + 20_000
        while ((board.loadState.value != LoadingStatus.SUCCESS || adapter.itemCount < 2) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val entries = board.results.value!!
        assertEquals("a row for each departure, then the footer", entries.size + 1, adapter.itemCount)
        val firstRow = list.getChildAt(0)
        val first = entries.get(0)
        assertTrue(firstRow.findViewById<TextView>(R.id.text_direction).text.contains(first.journey.destination!!))
        val time = first.stop.departureTime
        assertTrue(firstRow.findViewById<TextView>(R.id.text_time).text.startsWith("${time / 100}:%02d".format(time % 100)))
        assertTrue(adapter.getItem(adapter.itemCount - 1) is StationTableAdapter.FooterItem)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
