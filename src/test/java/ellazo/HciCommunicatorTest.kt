package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import hciserver.HciServer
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

/**
 * HciCommunicator against the journey-planner stand-in (stubs/hciserver) on this machine, reached
 * through the app's own server override setting: a trip search that the app's request factory
 * builds, posted and read back into the trip search result.
 */
@RunWith(RobolectricTestRunner::class)
class HciCommunicatorTest {

    private lateinit var server: HciServer
    private lateinit var communicator: HciCommunicator

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
        communicator = HciCommunicator(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    private fun factory(): HciInterfaceImpl {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid("talnolor-local") }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        return HciInterfaceImpl("1.57", "deu", auth, HciInterfaceConfiguration(), client)
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@").toHciLocation()

    @Test
    fun tripSearchIsAnsweredWithConnectionsAndScrollContexts() {
        val search = TripSearchRequest(
            arrLocL = listOf(station("Rathaus", 9000003)),
            depLocL = listOf(station("Hauptbahnhof", 9000001)),
        ).apply { numF = 2 }

        val response = runBlocking { communicator.executeRequest(factory().buildSingleRequest(search, HciServiceMethod.TRIP_SEARCH)) }

        assertEquals("OK", response.err)
        val frame = response.serviceResults.single()
        assertEquals(HciServiceMethod.TRIP_SEARCH, frame.meth)
        val result = frame.res as TripSearchResult
        assertEquals(2, result.outConL.size)
        assertTrue(result.outCtxScrF!!.startsWith("F|"))
        assertTrue(result.outCtxScrB!!.startsWith("B|"))
    }

    @Test
    fun anErrorPageIsReportedByItsTitle() {
        val page = "<html><head><title>502 Bad Gateway</title></head><body></body></html>".toByteArray()

        val error = assertThrows(ConnectionException::class.java) { communicator.parseResponse("https://localhost/gate", page) }

        assertEquals(ConnectionError.ErrorCode.RESULT_INVALID, error.connectionError.errorCode)
        assertEquals("502 Bad Gateway", error.connectionError.text)
    }
}
