package ellazo

import de.talnolor.data.Location
import hciserver.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The location search by name: the app's HCI location repository asks the journey-planner stand-in
 * (stubs/hciserver, reached through the app's server override setting) to match the typed name.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchJobTest {

    private lateinit var server: HciServer

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aStopIsFoundByTheBeginningOfItsName() {
        val params = LocationRequestParams().apply { location = Location("Haupt?", Location.TYP_STATION) }

        val found = runBlocking { HciLocationRepository(RuntimeEnvironment.getApplication()).searchAll(params) }.getOrThrow()

        val stop = found.single()
        assertEquals("Hauptbahnhof", stop.name)
        assertEquals(Location.TYP_STATION, stop.type)
        assertEquals(9000001, stop.stationNumber)
        assertEquals(51517000, stop.geoPoint!!.latitudeE6)
    }
}
