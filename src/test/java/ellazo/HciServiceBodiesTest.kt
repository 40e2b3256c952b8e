/*
 * Sends concrete service bodies over HTTPS to the local HCI server held by the rule and reads each
 * answer into the method's result class. call() builds the envelope through HciInterfaceImpl and
 * swaps in the body encoded by its own serializer. It then posts the envelope, checks that the
 * single frame came back OK for the same method, and returns that raw frame for result() to
 * decode. The location and journey position searches go through the app's repositories instead.
 * The subscription and push user tests run their steps in order, with later calls using ids from
 * earlier ones.
 */
package ellazo

import de.talnolor.hci.model.HCILocationType
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.hci.model.HCIStationBoardType
import de.talnolor.hci.model.HCISubscrError
import de.talnolor.hci.model.HCISubscrMonitorFlags
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.main.HciServerRule
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.net.URL
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Service request and result bodies against the journey-planner stand-in (stubs/hciserver): a body in the app's request
 * envelope (the position searches through the app's own repositories), its answer read into the method's result class,
 * each result checked against what the stand-in's timetable gives. The body and the result are put into and taken out
 * of their frames here, by the serializers that the frame serializers name for the method.
 */
@RunWith(RobolectricTestRunner::class)
class HciServiceBodiesTest {

    /**
     * Unknown keys in answers are skipped, so result classes need to model only what they read.
     */
    private val json = Json { ignoreUnknownKeys = true }
    @get:Rule
    val planner = HciServerRule()
    /**
     * A getter, so planner.server is read at each use, after the rule has started it, and not when
     * the test object is built.
     */
    private val server get() = planner.server

    /** Sends one body in the app's envelope and returns the answer's result frame. */
    private fun <T : HciServiceRequest> call(method: HciServiceMethod, body: T, serializer: KSerializer<T>): JsonObject {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid("talnolor-local") }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        val request = HciInterfaceImpl("1.57", "deu", auth, HciInterfaceConfiguration(), client)
            .buildSingleRequest(body, method)
        val envelope = json.encodeToJsonElement(HciRequest.serializer(), request).jsonObject
        val frame = envelope["svcReqL"]!!.jsonArray.single().jsonObject
        // Adding a pair to the map replaces the frame's req with the body as the caller's
        // serializer writes it; meth and every other envelope key stay as built.
        val sent = JsonObject(envelope + ("svcReqL" to JsonArray(listOf(
            JsonObject(frame + ("req" to json.encodeToJsonElement(serializer, body)))))))

        // A plain POST of the JSON text that bypasses the app's communicator, so only the body and
        // the server are under test.
        val connection = URL("https://localhost:${server.port()}/gate").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
        // The body is written and the stream closed before inputStream is read, since reading
        // sends the request.
        connection.outputStream.use { it.write(sent.toString().toByteArray()) }
        // inputStream throws IOException on an HTTP error status, which fails the test here.
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }

        // The answer is decoded once as a typed response to check the frame's err and meth, then
        // parsed again as raw JSON so result() can decode res with a method-specific serializer.
        val response = json.decodeFromString(ServerResponse.serializer(), answer)
        assertEquals(HCIServiceError.OK, response.serviceResults.single().err)
        assertEquals(method, response.serviceResults.single().meth)
        return json.parseToJsonElement(answer).jsonObject["svcResL"]!!.jsonArray.single().jsonObject
    }

    /**
     * Decodes only res; a frame without it fails on the null assertion.
     */
    private fun <R> result(frame: JsonObject, serializer: KSerializer<R>): R =
        json.decodeFromJsonElement(serializer, frame["res"]!!)

    @Test
    fun locationMatchFindsTheStopsWhoseNameHoldsTheText() {
        val input = LocMatchInput(HciLocationData().apply { name = "bahnhof?"; type = HCILocationType.S }, LocationField.S)
        val match = result(call(HciServiceMethod.LOC_MATCH, LocMatchRequest(input), LocMatchRequest.serializer()),
            HciLocMatchResult.serializer())

        // Both stops whose names hold the text come back, in this order, and nothing else.
        assertEquals(listOf("Hauptbahnhof", "Südbahnhof"), match.match.locations.map { it.name })
        val station = match.match.locations[0]
        assertEquals(HCILocationType.S, station.type)
        // x is the longitude and y the latitude, each as an integer.
        assertEquals("coordinates in millionths of a degree", 7459000, station.crd!!.x)
        assertEquals(51517000, station.crd!!.y)
        assertEquals(LocationField.S, match.match.field)

        // maxLoc 1 keeps only the first entry, so the order above decides which stop remains.
        val one = LocMatchInput(HciLocationData().apply { name = "bahnhof" }, LocationField.S, maxLoc = 1)
        assertEquals(listOf("Hauptbahnhof"), result(call(HciServiceMethod.LOC_MATCH, LocMatchRequest(one),
            LocMatchRequest.serializer()), HciLocMatchResult.serializer()).match.locations.map { it.name })
    }

    @Test
    fun positionSearchListsTheStopsInTheRingByDistance() {
        // the stops near a point, as HciLocationRepository asks for them (LocGeoPos) and reads the answer
        val near = LocationRequestParams().apply {
            // A coordinate location with an empty name; the search runs around the point within
            // radius 700.
            location = Location("", Location.TYP_COORDINATE, GeoPoint(51513600, 7465300)); type = 2; radius = 700
        }
        // searchAll returns a Result; getOrThrow rethrows its failure, so the test fails with the
        // cause.
        val found = runBlocking { HciLocationRepository(RuntimeEnvironment.getApplication()).searchAll(near) }.getOrThrow()

        assertEquals(listOf("Marktplatz", "Rathaus", "Hauptbahnhof"), found.map { it.name })
        // The last entry carries station number 9000001, the number the trip search test gives
        // Hauptbahnhof.
        assertEquals(9000001, found[2].stationNumber)
    }

    @Test
    fun boardAndJourneyRequestsAreReadAsTheAppSetsThem() {
        // as the board screen asks for a stop that the app holds
        val station = Location("Hauptbahnhof", Location.TYP_STATION, stationNumber = 9000001,
            remoteId = "A=1@O=Hauptbahnhof@L=9000001@").toHciLocation()
        // maxJny 3 caps the list; date and time are wire strings in yyyyMMdd and HHmmss form.
        val board = StationBoardRequest(stbLoc = station, date = "20250602", time = "080000", maxJny = 3)
        val departures = result(call(HciServiceMethod.STATION_BOARD, board, StationBoardRequest.serializer()),
            HciStopResult.serializer()).journeys
        // The times are fixed-width HHmmss strings, so string order equals time order in the
        // checks below.
        val times = departures.map { it.stbStop!!.departureTimeScheduled2!! }
        assertEquals("maxJny is kept", 3, departures.size)
        assertTrue("the departures after the asked time, in order: $times", times.all { it >= "080000" } && times == times.sorted())

        // Only the board type changes, to ARR, and one journey is asked for.
        val arrivals = StationBoardRequest(stbLoc = station, type = HCIStationBoardType.ARR, date = "20250602", time = "080000", maxJny = 1)
        val arrival = result(call(HciServiceMethod.STATION_BOARD, arrivals, StationBoardRequest.serializer()),
            HciStopResult.serializer())
        assertEquals(HCIStationBoardType.ARR, arrival.tripType)
        assertTrue("an arrival board gives the arrival time", arrival.journeys.single().stbStop!!.arrivalTimeScheduled2 != null)

        // as JourneyDetailsFactory asks for the journey of a board entry
        val details = JourneyDetails().apply { jid = departures[0].handleId }
        val frame = call(HciServiceMethod.JOURNEY_DETAILS, details, JourneyDetails.serializer())
        val answer = result(frame, JourneyDetailsResult.serializer())
        val journey = answer.journey!!
        assertEquals(details.jid, journey.handleId)
        // the pass list is asked for by default: departures up to the last stop, which is only arrived at
        val stops = journey.stops
        // Stop indices run from 0 without gaps, matching their positions in the list.
        assertTrue(stops.size >= 2 && stops.map { it.index } == stops.indices.toList())
        assertTrue(stops.dropLast(1).all { it.departureTimeScheduled2 != null } && stops.last().departureTimeScheduled2 == null)
        // The stop is found through its location index into common, and its time must equal the
        // board's first departure.
        assertEquals("the board's stop is passed at the board's time", times[0],
            stops.single { answer.common!!.locations[it.locationX!!].name == "Hauptbahnhof" }.departureTimeScheduled2)
    }

    @Test
    fun subscriptionIsCreatedFoundUpdatedAndDeletedForItsUser() {
        // as SubscribeCallback subscribes a connection
        val connection = HciSubscrCon(HciSubscrDays("20250602", endDate = "20250602"), "T\$A=1@O=Hauptbahnhof@",
            monitorFlags = listOf(HCISubscrMonitorFlags.AF, HCISubscrMonitorFlags.DF))
        // The subscription is created for user-1 with channel push-1; the later steps find, change
        // and delete it through this user id and the returned subscrId.
        val create = HciSubscriptionCreateRequest("user-1", listOf(HciSubscriptionChannel("push-1")), connection, null, null, null, null)
        val created = result(call(HciServiceMethod.SUBSCR_CREATE, create, HciSubscriptionCreateRequest.serializer()),
            SubscrCreateResult.serializer())
        assertEquals(SubscrResultCode.OK, created.result.resultCode)

        // The search by user returns exactly the one subscription just created.
        val found = result(call(HciServiceMethod.SUBSCR_SEARCH, SubscrSearchRequest("user-1"), SubscrSearchRequest.serializer()),
            SubscriptionSearchResult.serializer())
        val entry = found.conSubscrL.single()
        assertEquals(created.subscrId, entry.subscrId)
        assertEquals(HCISubscrStatus.ACTIVE, entry.status)
        assertEquals("push-1", entry.channels.single().channelId)

        // Only the status changes; the update answer is decoded but not checked, and its effect is
        // read back through SUBSCR_DETAILS.
        val paused = SubscrUpdateRequest(created.subscrId, "user-1", status = HCISubscrStatus.SNOOZED_TODAY)
        result(call(HciServiceMethod.SUBSCR_UPDATE, paused, SubscrUpdateRequest.serializer()), HciServiceResultSubscrUpdate.serializer())
        val details = result(call(HciServiceMethod.SUBSCR_DETAILS, SubscrDetailsRequest(created.subscrId, "user-1"),
            SubscrDetailsRequest.serializer()), SubscriptionDetailsResult.serializer()).details!!
        assertEquals(HCISubscrStatus.SNOOZED_TODAY, details.status)
        // The update carried no connection, yet the stored one survives with its flags in the same
        // order.
        assertEquals("the connection is kept", "T\$A=1@O=Hauptbahnhof@", details.conSubscr!!.ctxRecon)
        assertEquals(listOf(HCISubscrMonitorFlags.AF, HCISubscrMonitorFlags.DF), details.conSubscr!!.monitorFlags)

        result(call(HciServiceMethod.SUBSCR_DELETE, SubscrDeleteRequest(created.subscrId, "user-1"), SubscrDeleteRequest.serializer()),
            SubscrDeleteResult.serializer())
        // Details for the deleted id still pass call()'s check for an OK frame; the failure is
        // reported inside the result.
        val gone = result(call(HciServiceMethod.SUBSCR_DETAILS, SubscrDetailsRequest(created.subscrId, "user-1"),
            SubscrDetailsRequest.serializer()), SubscriptionDetailsResult.serializer())
        assertEquals(SubscrResultCode.ERROR, gone.result.resultCode)
        assertEquals(HCISubscrError.NO_SUCH_SUBSCRIPTION, gone.result.externalError)
    }

    @Test
    fun journeyPositionsAreTheJourneysUnderWayInTheBox() {
        // the journeys under way in a box at a time, as HciJourneyRepository asks for them (JourneyGeoPos) and reads them
        val box = GeoRect(51510000, 7450000, 51525000, 7470000)
        // Each call makes a new repository and blocks until its Result, rethrowing a failure; only
        // the hour and minute change.
        fun search(hour: Int, minute: Int) = runBlocking {
            HciJourneyRepository(RuntimeEnvironment.getApplication()).search(JourneyGeoRequest().apply {
                geoRect = box; date = Timestamp(ZonedDateTime.of(2025, 6, 2, hour, minute, 0, 0, ZoneId.systemDefault()))
            })
        }.getOrThrow()

        // At 08:05 journeys are under way, and each reported position must lie in the box.
        val journeys = search(8, 5)
        assertTrue(journeys.isNotEmpty())
        for (found in journeys) {
            val pos = found.journey.position!!
            assertTrue("${found.journey.product.name} at $pos lies in the box",
                pos.latitudeE6 in 51510000..51525000 && pos.longitudeE6 in 7450000..7470000)
            assertTrue("its line is read", !found.journey.product.name.isNullOrEmpty())
        }
        // At 03:15 the same box gives an empty list, not a failure.
        assertEquals("no journey runs at night there", 0, search(3, 15).size)
    }

    @Test
    fun pushUserIsRegisteredReadChangedAndRemoved() {
        // The user is created with channel push-1 under a given id, which the answer echoes.
        val create = SubscrUserCreateRequest(channels = listOf(HciSubscriptionChannel("push-1", address = "token-1")), language = "de", userId = "user-2")
        val created = result(call(HciServiceMethod.SUBSCR_USER_CREATE, create, SubscrUserCreateRequest.serializer()),
            SubscrUserCreateResult.serializer())
        assertEquals(SubscrResultCode.OK, created.result.resultCode)
        assertEquals("user-2", created.userId)

        // The update replaces the channel list and sets pauseBegin; its answer is read with the
        // create result class.
        val update = SubscribeUserUpdateRequest("user-2", channels = listOf(HciSubscriptionChannel("push-2", address = "token-2")), pauseBegin = "2200")
        result(call(HciServiceMethod.SUBSCR_USER_UPDATE, update, SubscribeUserUpdateRequest.serializer()), SubscrUserCreateResult.serializer())
        val user = result(call(HciServiceMethod.SUBSCR_USER_DETAILS, SubscrUserDetailsRequest("user-2"),
            SubscrUserDetailsRequest.serializer()), SubscrUserDetailsResult.serializer()).details!!
        // Only push-2 remains, so channels are replaced rather than added to, while the language
        // from the create survives.
        assertEquals(listOf("push-2"), user.channels.map { it.channelId })
        assertEquals("2200", user.pauseBegin)
        assertEquals("de", user.language)

        result(call(HciServiceMethod.SUBSCR_USER_DELETE, SubscrUserDeleteRequest("user-2"), SubscrUserDeleteRequest.serializer()),
            UserDeleteResult.serializer())
        // After the delete, details for the same user still pass call()'s OK check and report
        // NO_SUCH_USER inside the result.
        val gone = result(call(HciServiceMethod.SUBSCR_USER_DETAILS, SubscrUserDetailsRequest("user-2"),
            SubscrUserDetailsRequest.serializer()), SubscrUserDetailsResult.serializer())
        assertEquals(HCISubscrError.NO_SUCH_USER, gone.result.externalError)
    }
}
