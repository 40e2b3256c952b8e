package ellazo

import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The station board's rows, on the board of a stop searched from the app's start (the journey-planner stand-in,
 * stubs/hciserver, through the app's server override setting): grouped, the list keeps the next departure of each
 * line and direction.
 */
@RunWith(RobolectricTestRunner::class)
class StationBoardRowsTest {

    @get:Rule
    val planner = HciServerRule()

    @Test
    fun aGroupedBoardShowsTheNextDepartureOfEachLineAndDirection() {
        val screen = BoardFlow.board(AppLaunch.start(), "Haupt", "Hauptbahnhof")
        val entries = screen.viewModel.departureBoards.value!!.results.value!!
        val adapter = BoardFlow.resultScreen(screen).stationList!!.adapter as StationTableAdapter

        var shown = false
        adapter.setFiltered(true) { shown = true }
        BoardFlow.settleUntil { shown }

        val rows = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<StationBoardEntryItem>()
        val groups = (0 until entries.size).map { entries.get(it) }.groupBy { "${it.journey.product.name}|${it.journey.destination}" }
        assertTrue("the stand-in's board has a line with several departures", groups.size < entries.size)
        assertEquals(groups.size, rows.size)
        assertEquals(groups.values.map { it.first().stop.departureTime }, rows.map { it.stop.departureTime })
    }
}
