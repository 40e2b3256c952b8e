package ellazo

import android.os.Looper
import android.view.View
import android.widget.TextView
import de.talnolor.data.Timestamp
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.android.R
import de.talnolor.location.stationtable.view.StationTableEntryGroupedView
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The station board's rows, on the board of a stop searched from the app's start (the journey-planner stand-in,
 * stubs/hciserver, through the app's server override setting): under the grouping setting, one grouped row
 * (StationTableEntryGroupedView) for each line and direction, with the times of its departures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class StationBoardRowsTest {

    @get:Rule
    val planner = HciServerRule()

    @Test
    fun underTheGroupingSettingTheBoardShowsOneRowForEachLineAndDirectionWithTheTimesOfItsDepartures() {
        // the board's grouping setting, as its switch stores it
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("stboardmodus", 0)
        prefs.edit().putBoolean("groupMode", true).commit()
        try {
            val screen = BoardFlow.board(AppLaunch.start(), "Haupt", "Hauptbahnhof")
            val entries = screen.viewModel.departureBoards.value!!.results.value!!
            val list = BoardFlow.resultScreen(screen).stationList!!
            AppLaunch.assertOnScreen(list, list.getChildAt(0))
            val groups = (0 until entries.size).map { entries.get(it) }.groupBy { "${it.journey.product.name}|${it.journey.destination}" }
            assertTrue("the stand-in's board has a line with several departures", groups.values.any { it.size > 1 })

            val rows = BoardFlow.rows(list).filterIsInstance<StationTableEntryGroupedView>()
            assertEquals(groups.size, rows.size)
            shadowOf(Looper.getMainLooper()).idle()
            // the grouped rows show no date: the board's date line does, today's for a board from now
            val dateLine = BoardFlow.resultScreen(screen).connectionDateText!!
            assertEquals(View.VISIBLE, dateLine.visibility)
            assertEquals(StringUtils.getNiceDate(list.context, Timestamp(), false, DateFormatType.NORMAL), dateLine.text.toString())
            for ((row, group) in rows.zip(groups.values)) {
                assertEquals(group.first(), (row.tag as StationBoardEntryItem).entry)
                val times = row.findViewById<TextView>(R.id.text_time).text.toString()
                assertTrue(times, times.startsWith(StringUtils.getStopTime(list.context, group.first().stop.departureTime, false)))
                val spoken = row.contentDescription.toString()
                for (entry in group) {
                    assertTrue(spoken, spoken.contains(StringUtils.getStopTime(list.context, entry.stop.departureTime, false)))
                }
            }
        } finally {
            prefs.edit().remove("groupMode").commit()
        }
    }
}
