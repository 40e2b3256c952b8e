/*
 * Builds a trip search for params bound to a train the user is on. It checks that the service
 * sends a search-on-trip frame instead, with the boarding stop, date and time taken from the
 * train's schedule and read back from the encoded body.
 */
package ellazo

import de.talnolor.data.Journey
import de.talnolor.data.JourneyHandle
import de.talnolor.data.Product
import de.talnolor.data.RouteStyle
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.data.Timestamp
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The connection search's requests as HciConnectionDataSource has them built: a search from a train
 * the user is on starts at the train's first stop.
 */
@RunWith(RobolectricTestRunner::class)
class HciSearchServiceTest {

    private fun service(): HciSearchService {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid("app-aid") }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        return HciSearchService("1.57", "deu", auth, HciInterfaceConfiguration(), client, emptyMap())
    }

    @Test
    fun aSearchFromATrainStartsAtItsFirstStopOnTheDayItLeavesIt() {
        // the train leaves its first stop at 01:30 on the day after its start date
        val first = Stop(TestConnection.from.location, departureTime = 2530)
        // Stop times count from midnight of the departure date, so a time can exceed 2400.
        val stops = StopSequence(departureDate = Timestamp.parse("2026-05-01"), stops = listOf(first, TestConnection.to))
        val train = Journey(
            product = Product(name = "RE 7"), handle = JourneyHandle(JourneyHandle.Source.HCI, "1|4711|0"),
            allStops = stops, overviewStyle = RouteStyle(), detailStyle = RouteStyle()
        )
        val params = RequestParams2(first.location, TestConnection.to.location, Timestamp.parse("2026-05-01"))
        // Binding the train is what switches the search; without it, searchTrips builds a plain
        // TRIP_SEARCH frame.
        params.setJourneyForDepartureStop(train)

        val request = service().searchTrips(params, null)

        // The trip search is replaced, not joined: the request holds only this frame.
        val frame = request.serviceRequests.single()
        assertEquals(HciServiceMethod.SEARCH_ON_TRIP, frame.meth)
        val onTrip = frame.req as SearchOnTripRequest
        // The journey handle's id string passes through unchanged as jid.
        assertEquals("1|4711|0", onTrip.jid)
        assertEquals(SearchOnTripMode.JI, onTrip.sotMode)
        // as HciCommunicator sends it
        val body = Json.parseToJsonElement(ScopeSerializer.json.encodeToString(HciRequest.serializer(), request))
            .jsonObject["svcReqL"]!!.jsonArray.single().jsonObject["req"]!!.jsonObject
        val locData = body["locData"]!!.jsonObject
        assertEquals("Main Station", locData["loc"]!!.jsonObject["name"]!!.jsonPrimitive.content)
        // 2530 past the start day's midnight is 01:30 a day later, so the date moves forward one
        // day and the time becomes 013000.
        assertEquals("20260502", locData["date"]!!.jsonPrimitive.content)
        assertEquals("013000", locData["time"]!!.jsonPrimitive.content)
        // DEP marks the given time as a departure from that stop.
        assertEquals("DEP", locData["type"]!!.jsonPrimitive.content)
    }
}
