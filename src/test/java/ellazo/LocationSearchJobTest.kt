package ellazo

import android.os.Looper
import de.talnolor.data.Location
import de.talnolor.main.HciServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location search by name as the screens start it: a LocationSearchService over the app's HCI
 * location repository asks the journey-planner stand-in (stubs/hciserver, reached through the app's
 * server override setting) to match the typed name, and tells its listener on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val server get() = planner.server

    private var found: List<Location>? = null
    private var error: ConnectionError? = null

    /** Starts the search for the name as the screens do and waits for what its listener hears. */
    private fun search(name: String) {
        val params = LocationRequestParams().apply { location = Location(name, Location.TYP_STATION) }
        val search = LocationSearchService(HciLocationRepository(RuntimeEnvironment.getApplication()), params)
        search.setListener(object : LocationSearchListener {
            override fun onLocationsFound(locations: List<Location>) {
                found = locations
            }

            override fun onError(error: ConnectionError) {
                this@LocationSearchJobTest.error = error
            }
        })
        search.searchDeprecated()
        val deadline = System.currentTimeMillis() + 20_000
        while (found == null && error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStopIsFoundByTheBeginningOfItsName() {
        search("Haupt?")

        assertNotNull("no answer of the search", found)
        val stop = found!!.single()
        assertEquals("Hauptbahnhof", stop.name)
        assertEquals(Location.TYP_STATION, stop.type)
        assertEquals(9000001, stop.stationNumber)
        assertEquals(51517000, stop.geoPoint!!.latitudeE6)
    }

    @Test
    fun anUnreachableServerIsReportedToTheListener() {
        server.stop()

        search("Haupt?")

        assertNotNull("the listener heard nothing", error)
        assertNull(found)
    }
}
