/*
 * Runs a trip search end to end: the search service builds a request from two stations and a time,
 * executeRequest posts it to the server the rule runs, and the single result frame is checked for
 * connections between the two stops and for scroll contexts. The second test hands an HTML error
 * page straight to parseResponse, with no server involved.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.HciServerRule
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * HciCommunicator against the journey-planner stand-in (stubs/hciserver) on this machine, reached
 * through the app's own server override setting: a trip search that the app's request factory
 * builds, posted and read back into the trip search result.
 */
@RunWith(RobolectricTestRunner::class)
class HciCommunicatorTest {

    @get:Rule
    val planner = HciServerRule()
    private lateinit var communicator: HciCommunicator

    @Before
    fun start() {
        communicator = HciCommunicator(RuntimeEnvironment.getApplication())
    }

    /** Returns the app's trip search service, as HciConnectionDataSource makes it. */
    private fun service(): HciSearchService {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid("talnolor-local") }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        return HciSearchService("1.57", "deu", auth, HciInterfaceConfiguration(), client, emptyMap())
    }

    @Test
    fun tripSearchIsAnsweredWithConnectionsAndScrollContexts() {
        // the planner's request, built into a trip search by the app's search service (TripSearchRequestMapper)
        val asked = Timestamp(ZonedDateTime.of(2026, 6, 2, 8, 0, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(Location("Hauptbahnhof", Location.TYP_STATION, stationNumber = 9000001),
            Location("Rathaus", Location.TYP_STATION, stationNumber = 9000003), asked)
        val search = service().searchTrips(params, null)

        // executeRequest suspends; runBlocking holds the test thread until the parsed answer is
        // back.
        val response = runBlocking { communicator.executeRequest(search) }

        assertEquals("OK", response.err)
        val frame = response.serviceResults.single()
        assertEquals(HciServiceMethod.TRIP_SEARCH, frame.meth)
        // The frame's res is typed by its method, so a TripSearch frame must hold a
        // TripSearchResult or the cast fails.
        val result = frame.res as TripSearchResult
        assertTrue(result.outConL.isNotEmpty())
        for (connection in result.outConL) {
            // Connections point at stops by index into the shared common location list, so names
            // are looked up there.
            assertEquals("Hauptbahnhof", result.common!!.locations[connection.departure!!.locationX!!].name)
            assertEquals("Rathaus", result.common!!.locations[connection.arrival!!.locationX!!].name)
            // Wire strings are compared as text: fixed-width yyyyMMdd and HHmmss sort like the
            // values they hold, so any later day passes, and on the asked day the departure must
            // be 080000 or later.
            assertTrue("leaves after the asked time", connection.connectionDate!! > "20260602" || connection.departure!!.departureTimeScheduled2!! >= "080000")
        }
        assertTrue(result.outCtxScrF!!.startsWith("F|"))
        assertTrue(result.outCtxScrB!!.startsWith("B|"))
    }

    @Test
    fun anErrorPageIsReportedByItsTitle() {
        val page = "<html><head><title>502 Bad Gateway</title></head><body></body></html>".toByteArray()

        val error = assertThrows(ConnectionException::class.java) { communicator.parseResponse("https://localhost/gate", page) }

        // The expected code is RESULT_INVALID, and the text is the title element's content without
        // its tags.
        assertEquals(ConnectionError.ErrorCode.RESULT_INVALID, error.connectionError.errorCode)
        assertEquals("502 Bad Gateway", error.connectionError.text)
    }
}
