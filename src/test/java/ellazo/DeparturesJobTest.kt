package ellazo

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import de.talnolor.android.stationtable.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Departures of a stop searched by name, from the app's start: the bottom bar's timetable tab shows the station
 * board request, its station input opens the location search, a typed name lists the journey-planner stand-in's
 * matches (stubs/hciserver, through the app's server override setting), the picked stop is the request's, and the
 * search button shows the stop's board, a row for each departure; the time button's choice switches it to arrivals,
 * and a direction picked in the options leaves the departures towards it; the board's options action shows countdown
 * and order choices, countdown turns the rows' times into minutes left, and the action again closes them; a search
 * with no stop is told and not made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class DeparturesJobTest {

    // countdowns for departures up to a day ahead, so the first departure shows one whatever the time of day
    @get:Rule
    val planner = HciServerRule(config = mapOf("MAX_COUNTDOWN_TIME" to "1440"))

    @Test
    fun aStopSearchedByNameShowsItsDeparturesInTheOrderOfTheirTimes() {
        val screen = BoardFlow.board(AppLaunch.start(), "Haupt", "Hauptbahnhof")
        assertEquals("Hauptbahnhof", StationTableSource.value.start!!.name)

        val entries = screen.viewModel.departureBoards.value!!.results.value!!
        assertTrue(entries.isDeparture)
        assertTrue("no departures", entries.size > 3)
        val first = entries.get(0)
        assertEquals("Hauptbahnhof", first.stop.location.name)
        assertEquals(-1, first.stop.arrivalTime)
        assertNotNull("a departure names where it goes", first.journey.destination)
        assertNull(first.journey.origin)
        val times = (0 until entries.size).map { entries.get(it).run { date.toEpochMillis() to stop.departureTime } }
        assertEquals(times.sortedWith(compareBy({ it.first }, { it.second })), times)

        val list = BoardFlow.resultScreen(screen).stationList!!
        assertEquals("a row for each departure, then the footer", entries.size + 1, list.adapter!!.itemCount)
        val firstRow = (list.adapter as StationTableAdapter).let { it.createViewHolder(list, it.getItemViewType(0)).also { row -> it.bindViewHolder(row, 0) }.itemView }
        assertTrue(firstRow.findViewById<TextView>(R.id.text_direction).text.contains(first.journey.destination!!))
        val time = first.stop.departureTime
        assertTrue(firstRow.findViewById<TextView>(R.id.text_time).text.startsWith(StringUtils.getStopTime(list.context, time, false)))
        assertTrue((list.adapter as StationTableAdapter).getItem(list.adapter!!.itemCount - 1) is StationTableAdapter.FooterItem)
    }

    @Test
    fun theOptionsSwitchTheRowsToCountdownsAndTheirActionClosesThemOverTheDepartures() {
        val activity = AppLaunch.start()
        val screen = BoardFlow.board(activity, "Markt", "Marktplatz")

        // the menu action opens the options: two pairs of choices, each with its word
        shadowOf(activity).clickMenuItem(R.string.haf_options)
        val options = screen.overviewOptions!!
        val countdown = options.findViewById<TextView>(R.id.opts_countdown)
        AppLaunch.assertOnScreen(countdown, options.findViewById(R.id.opts_times), options.findViewById(R.id.opts_line), options.findViewById(R.id.opts_chrono))
        assertEquals(activity.getString(R.string.haf_stationtable_opts_countdown), countdown.text.toString())
        countdown.performClick()

        // the action again closes them, and the rows show the minutes left instead of the clock times
        shadowOf(activity).clickMenuItem(R.string.haf_options)
        AppLaunch.settle()
        assertFalse("the options are still open", options.isShown)
        val list = BoardFlow.resultScreen(screen).stationList!!
        assertTrue("no row laid out", list.childCount > 0)
        val row = list.getChildAt(0)
        val time = row.findViewById<TextView>(R.id.text_time)
        AppLaunch.assertOnScreen(list, row, time)
        val first = screen.viewModel.departureBoards.value!!.results.value!!.get(0).stop.departureTime
        assertFalse(time.text.toString(), time.text.startsWith(StringUtils.getStopTime(list.context, first, false)))
    }

    @Test
    fun theTimeButtonSwitchesToArrivalsThatNameWhereTheJourneysComeFrom() {
        val activity = AppLaunch.start()
        // Universität, where the U2 from Hafen ends and the bus 100 from Stadtwald arrives
        val request = BoardFlow.pick(activity, "Univ", "Universität")

        // the date step's third button switches to arrivals, then the date and the time are taken as they stand
        request.requireView().findViewById<View>(R.id.button_now).performClick()
        AppLaunch.idle()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(activity.getString(R.string.haf_arrival), date.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        date.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertEquals(activity.getString(R.string.haf_departure), date.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertFalse(StationTableSource.value.isDepart)

        val screen = BoardFlow.searchBoard(activity, request)
        val entries = screen.viewModel.arrivalBoards.value!!.results.value!!
        assertFalse(entries.isDeparture)
        val first = entries.get(0)
        assertTrue("an arrival has its time", first.stop.arrivalTime >= 0)
        assertEquals(-1, first.stop.departureTime)
        assertNotNull(first.journey.origin)
        assertNull(first.journey.destination)
        val origins = (0 until entries.size).map { entries.get(it).journey.origin }
        assertTrue(origins.toString(), origins.all { it == "Hafen" || it == "Stadtwald" })
    }

    @Test
    fun aDirectionChosenInTheOptionsLeavesOnlyTheDeparturesTowardsIt() {
        val activity = AppLaunch.start()
        // Hauptbahnhof, where the S1 leaves for Flughafen and for Nordpark and the U2 for Hafen and for Universität
        val request = BoardFlow.pick(activity, "Haupt", "Hauptbahnhof")

        // the options' direction input opens the location search, whose picked stop is the request's direction
        request.requireView().findViewById<View>(R.id.button_options).performClick()
        AppLaunch.settle()
        val options = BoardFlow.top(activity) as StationBoardFragment
        val search = BoardFlow.search(activity, options.requireView().findViewById(R.id.input_direction), "Flug")
        val match = BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == "Flughafen" }
        AppLaunch.assertOnScreen(match, match.findViewById(R.id.text_location_name))
        match.performClick()
        BoardFlow.settleUntil { BoardFlow.top(activity) === options }
        activity.onBackPressedDispatcher.onBackPressed()
        BoardFlow.settleUntil { BoardFlow.top(activity) === request }

        val entries = BoardFlow.searchBoard(activity, request).viewModel.departureBoards.value!!.results.value!!
        assertEquals(listOf("Flughafen"), (0 until entries.size).map { entries.get(it).journey.destination }.distinct())
    }

    @Test
    fun aSearchWithoutAStopIsToldAndNotMade() {
        val activity = AppLaunch.start()
        val request = BoardFlow.requestScreen(activity)

        AppLaunch.assertOnScreen(request.requireView().findViewById(R.id.button_search_default))
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        BoardFlow.settleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.haf_error_input_incomplete_start), ShadowToast.getTextOfLatestToast())
        assertTrue(BoardFlow.top(activity) === request)
    }
}
