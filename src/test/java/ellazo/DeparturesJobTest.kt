package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import hciserver.HciServer
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The departures (and arrivals) of a stop as the station table asks for them: the app's HCI station
 * table repository asks the journey-planner stand-in (stubs/hciserver, reached through the app's
 * server override setting) for the stop's board and reads the answer into the board's entries.
 */
@RunWith(RobolectricTestRunner::class)
class DeparturesJobTest {

    private lateinit var server: HciServer

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() = server.stop()

    private fun board(depart: Boolean): EntryList {
        val params = RequestParams().apply {
            start = Location("Hauptbahnhof", Location.TYP_STATION)
            date = Timestamp.parse("2026-12-14T08:00:00")
            isDepart = depart
        }
        val result = runBlocking {
            HciStationTableRepository(RuntimeEnvironment.getApplication()).loadEntries(params, DumpMode.DumpKind.OFF, "board")
        }
        return result.getOrThrow()
    }

    @Test
    fun theDeparturesOfAStopComeInTheOrderOfTheirTimes() {
        val entries = board(depart = true)

        assertTrue(entries.isDeparture)
        assertTrue("no departures", entries.size > 3)
        val times = (0 until entries.size).map { entries.get(it).stop.departureTime }
        assertEquals(times.sorted(), times)
        assertTrue("first departure at ${times[0]}", times[0] in 800..809)
        val first = entries.get(0)
        assertEquals("Hauptbahnhof", first.stop.location.name)
        assertEquals(-1, first.stop.arrivalTime)
        assertNotNull("a departure names where it goes", first.journey.destination)
        assertNull(first.journey.origin)
        assertEquals("20261214", first.date.format("yyyyMMdd", Locale.ROOT))
    }

    @Test
    fun anArrivalNamesWhereTheJourneyComesFrom() {
        val entries = board(depart = false)

        assertFalse(entries.isDeparture)
        val first = entries.get(0)
        assertTrue("first arrival at ${first.stop.arrivalTime}", first.stop.arrivalTime in 800..809)
        assertEquals(-1, first.stop.departureTime)
        assertNotNull(first.journey.origin)
        assertNull(first.journey.destination)
    }
}
