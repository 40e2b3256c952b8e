/*
 * Writes connection and departures requests to text with serialize, then reads them back with
 * TalnolorRequest.deserialize and checks equality and every field that was set. The untyped
 * deserialize picks the request class from the text itself. The overload given RequestParams
 * returns null for connection text. The last test feeds hand-written texts to show which key
 * decides the class.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Requests kept as text (history, push subscriptions, shortcuts): serialized and read back by type. */
@RunWith(RobolectricTestRunner::class)
class TalnolorRequestTest {

    /**
     * Three fixed stations shared by the tests, each with integer GeoPoint coordinates and its own
     * station number.
     */
    private val home = Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000), stationNumber = 8000)
    private val airport = Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001)
    private val zoo = Location("Zoo", Location.TYP_STATION, GeoPoint(52510000, 13330000), stationNumber = 8002)
    private val date = Timestamp.parse("2026-12-13T08:30:00")

    /**
     * Runs before each test, so a MainConfig built from the loaded settings exists whenever
     * requests are written or read.
     */
    @Before
    fun config() {
        MainConfig(SettingsProvider.load(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun aConnectionRequestReadsBackAsItWasWritten() {
        val request = RequestParams2(home, airport, date).apply {
            // Only via index 1 is set, so the round trip must keep index 0 empty, with getVia(0)
            // null, while index 1 holds Zoo and a duration of 15.
            setVia(1, zoo)
            setViaDuration(1, 15)
            isDepart = false
            requestVariant = "RQ_QUICK_WALK"
            journeyFilterLines = arrayOf("S9", "U2")
            journeyFilterLinesInclude = false
            period = 60
        }

        // Uses the untyped overload, so the class comes from the serialized text and the cast
        // checks it.
        val back = TalnolorRequest.deserialize(request.serialize()) as RequestParams2

        assertEquals(request, back)
        assertEquals("Main Station", back.start!!.name)
        assertEquals("Airport", back.target.name)
        assertNull(back.getVia(0))
        assertEquals("Zoo", back.getVia(1).name)
        assertEquals(15, back.viaDurations[1])
        assertEquals(date, back.date)
        assertFalse(back.isDepart)
        assertEquals("RQ_QUICK_WALK", back.requestVariant)
        assertArrayEquals(arrayOf("S9", "U2"), back.journeyFilterLines)
        assertFalse(back.journeyFilterLinesInclude)
        assertEquals(60, back.period)
        // a departures request is asked for: none
        assertNull(TalnolorRequest.deserialize(RequestParams::class.java, request.serialize()))
    }

    @Test
    fun aDeparturesRequestReadsBackAsItWasWritten() {
        val request = RequestParams(home, date, true).apply {
            filterMasts = true
            stboardUrl = "http://localhost/board"
            possibleDestinations = arrayOf(airport, zoo)
        }

        val back = TalnolorRequest.deserialize(request.serialize()) as RequestParams

        assertEquals(request, back)
        assertEquals("Main Station", back.start!!.name)
        assertEquals(date, back.date)
        assertTrue(back.isDepart)
        assertTrue(back.filterMasts)
        assertEquals("http://localhost/board", back.stboardUrl)
        assertEquals(listOf("Airport", "Zoo"), back.possibleDestinations.map { it.name })
    }

    @Test
    fun theTypeCodeWinsOverTheClassName() {
        val start = "startLocation=" + home.serialize() + "\n"
        // The text carries "type=1" and names RequestParams2, yet a RequestParams comes back.
        // Without a type line the class name decides, and an unknown class name gives null.
        assertTrue(TalnolorRequest.deserialize("type=1\nrequestParamClass=ellazo.RequestParams2\n$start") is RequestParams)
        assertTrue(TalnolorRequest.deserialize("requestParamClass=ellazo.RequestParams\n$start") is RequestParams)
        assertNull(TalnolorRequest.deserialize("requestParamClass=ellazo.NoSuchRequest\n$start"))
    }
}
