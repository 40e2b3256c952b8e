package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Station board request that the departures search runs with: kept, stored and held to the shown tabs. */
@RunWith(RobolectricTestRunner::class)
class StationTableSourceTest {

    /** The app's configuration with the given values changed. */
    private fun config(vararg values: Pair<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf(*values), app))
    }

    @Test
    fun requestFollowsTheShownTabsAndIsStored() {
        PreferenceStore.init(RuntimeEnvironment.getApplication())
        config("STATION_TABLE_TABS" to "DEPARTURE", "STATIONTABLE_REQUEST_OPTIONS_PERSIST" to "ALL")
        // without an arrivals tab an arrivals request turns back into departures
        StationTableSource.depart = false
        assertTrue(StationTableSource.depart)

        config("STATION_TABLE_TABS" to "DEPARTURE,ARRIVAL", "STATIONTABLE_REQUEST_OPTIONS_PERSIST" to "ALL")
        val date = Timestamp(1_800_000_000_000L)
        StationTableSource.date = date
        StationTableSource.depart = false
        assertFalse(StationTableSource.depart)
        assertEquals(date.toEpochMillis(), StationTableSource.date!!.toEpochMillis())

        val stored = StationTableSource.map.get("rp")
        val request = TalnolorRequest.deserialize(RequestParams::class.java, stored)!!
        assertFalse(request.isDepart)
        assertEquals(date.toEpochMillis(), request.date!!.toEpochMillis())
    }

    @Test
    fun aSaveOnTheMainThreadIsTheShownRequestAtOnce() {
        PreferenceStore.init(RuntimeEnvironment.getApplication())
        // the options screen reads the shown request right after it saved a change
        StationTableSource.modify { possibleDestinations = arrayOf(Location("Rathaus", Location.TYP_STATION)) }
        assertEquals("Rathaus", StationTableSource.requestLiveData.value!!.possibleDestinations.single().name)
        StationTableSource.modify { possibleDestinations = arrayOf() }
        assertEquals(0, StationTableSource.requestLiveData.value!!.possibleDestinations.size)
    }
}
