package ellazo

import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIVersion
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import hciserver.HciServer
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import de.talnolor.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's requests to its journey-planner server, answered by the stand-in in stubs/hciserver over
 * HTTPS on this machine: the envelope that the app's request factory builds, posted as HciCommunicator
 * posts it, and the answer read back as the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerServerTest {

    /** The app's HCI Json: its frame serializers write each request body and read each result by the frame's method. */
    private val json = ScopeSerializer.json
    private lateinit var server: HciServer

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
    }

    @After
    fun stop() = server.stop()

    private fun factory(aid: String = "talnolor-local"): HciInterfaceImpl {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid(aid) }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        return HciInterfaceImpl("1.57", "deu", auth, HciInterfaceConfiguration(), client)
    }

    /** POSTs the request body as HciCommunicator does and decodes the answer into the app's ServerResponse. */
    private fun post(request: HciRequest): ServerResponse {
        val body = json.encodeToString(HciRequest.serializer(), request)
        val connection = URL("https://localhost:${server.port()}/gate?hciMethod=x").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }
        return json.decodeFromString(ServerResponse.serializer(), answer)
    }

    @Test
    fun eachServiceRequestGetsItsOwnAnswerInOrder() {
        val request = factory().buildRequestWithTasks(listOf(
            HCIServiceRequestFrame(TripSearchRequest(arrLocL = emptyList(), depLocL = emptyList()), HciServiceMethod.TRIP_SEARCH, HciRequestFactory.createDefaultOptions()),
            HCIServiceRequestFrame(HimSearchRequest(), HciServiceMethod.HIM_SEARCH, HciRequestFactory.createDefaultOptions())))
        request.requestId = "r-7"

        val response = post(request)

        assertEquals("OK", response.err)
        assertEquals("r-7", response.id)
        assertEquals(HCIVersion._1_57, response.ver)
        assertEquals(listOf(HciServiceMethod.TRIP_SEARCH, HciServiceMethod.HIM_SEARCH), response.serviceResults.map { it.meth })
        assertEquals("a trip search without start and destination", HCIServiceError.PARAMETER, response.serviceResults[0].err)
        assertEquals(HCIServiceError.METHOD_NA, response.serviceResults[1].err)
    }

    @Test
    fun aServiceErrorOfTheFirstFrameIsThrownWhenALocationIsDetailed() {
        val input = LocMatchInput(Location("?", Location.TYP_STATION).toHciLocation(), LocationField.S)
        val response = post(factory().buildSingleRequest(LocMatchRequest(input), HciServiceMethod.LOC_MATCH))

        val error = assertThrows(ConnectionException::class.java) { response.getFirstLocation(Location("x"), false) }
        assertEquals(ConnectionError.ErrorCode.REQUEST_INVALID, error.connectionError.errorCode)
    }

    /** The rule of a change: it rides on with the first line that the asked products allow, not the first line at all. */
    @Test
    fun aChangeRidesOnWithTheFirstLineThatTheProductsAllow() {
        // main station to town hall by bus and tram only: the night bus to the market, then the morning's first tram
        // (the underground from the market would arrive sooner)
        val trip = TripSearchRequest(
            arrLocL = listOf(Location("Rathaus", Location.TYP_STATION, stationNumber = 9000003).toHciLocation()),
            depLocL = listOf(Location("Hauptbahnhof", Location.TYP_STATION, stationNumber = 9000001).toHciLocation()))
        trip.outDate = "20261216"
        trip.outTime = "003000"
        trip.jnyFltrL = mutableListOf<JourneyFilter>().also {
            JourneyRequestMapper.addFilter(it, JourneyFilterType.PROD, FilterMode.BIT, de.talnolor.utils.getProductSetAsString(32 or 256))
        }

        val frame = post(factory().buildSingleRequest(trip, HciServiceMethod.TRIP_SEARCH)).serviceResults.single()

        assertEquals(HCIServiceError.OK, frame.err)
        val result = frame.res as TripSearchResult
        assertTrue(result.outConL.isNotEmpty())
        for (connection in result.outConL) {
            assertEquals(listOf("Bus N1", "STR 5"), connection.sections.map { result.common!!.products[it.journey!!.productIndex!!].name })
        }
    }

    @Test
    fun anAidThatTheServerDoesNotKnowIsRefused() {
        val response = post(factory(aid = "other-app").buildSingleRequest(ServiceRequestServerInfo(), HciServiceMethod.SERVER_INFO))

        assertEquals("AUTH", response.err)
        assertEquals(emptyList<ServiceResultFrame>(), response.serviceResults)
    }
}
