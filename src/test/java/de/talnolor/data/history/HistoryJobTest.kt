package de.talnolor.data.history

import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.utils.DateTimeUtils
import ellazo.RequestParams2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/**
 * The history job: a planned connection request and a searched stop are saved through History (the
 * app's Application has set the stores up), written by the history thread, and come back from
 * storage, most recently used first.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {

    private val home = Location("Home", Location.TYP_ADRESSE, GeoPoint(52520000, 13400000))
    private val work = Location("Work", Location.TYP_ADRESSE, GeoPoint(52530000, 13380000))
    private val stop = Location("Gate 10", Location.TYP_STATION, GeoPoint(52510000, 13390000), stationNumber = 8010)

    private fun at(time: String) = DateTimeUtils.setClock(Clock.fixed(Instant.parse(time), ZoneOffset.UTC))

    /** An earlier test that started the app may have left repositories bound to its own storage. */
    @Before
    fun setUp() = History.resetRepositories()

    @After
    fun tearDown() {
        DateTimeUtils.setSystemClock()
        History.resetRepositories()
    }

    @Test
    fun plannedRequestAndSearchedStopComeBackFromStorageMostRecentFirst() {
        at("2026-12-13T08:00:00Z")
        History.add(RequestParams2(home, work, Timestamp()))
        at("2026-12-13T08:05:00Z")
        History.add(stop)
        at("2026-12-13T08:10:00Z")
        History.add(home)
        shadowOf(HistoryStorageThread.handler.looper).idle()

        // the next getters build new repositories, which load what the stores wrote
        History.resetRepositories()
        assertEquals(listOf("Home", "Gate 10", "Work"), History.getLocationHistory().items.map { it.data.location.name })
        val requests = History.getConnectionRequestHistory().items
        assertEquals(listOf("Home" to "Work"), requests.map { it.data.start?.name to it.data.target?.name })
        assertEquals(Instant.parse("2026-12-13T08:00:00Z").toEpochMilli(), requests[0].mruTimestamp)
    }

    @Test
    fun requestWithoutTargetLeavesNoTrace() {
        History.add(RequestParams2(home, null, Timestamp()))
        shadowOf(HistoryStorageThread.handler.looper).idle()

        History.resetRepositories()
        assertEquals(emptyList<Any>(), History.getConnectionRequestHistory().items)
        assertEquals(emptyList<Any>(), History.getLocationHistory().items)
    }

    @Test
    fun favouriteMarkSurvivesReloadAndCanBeTakenBack() {
        History.add(stop)
        assertEquals(true, History.markAsFavorite(stop, true))
        shadowOf(HistoryStorageThread.handler.looper).idle()

        History.resetRepositories()
        assertEquals(true, History.isFavorite(stop))
        History.markAsFavorite(stop, false)
        shadowOf(HistoryStorageThread.handler.looper).idle()
        History.resetRepositories()
        assertEquals(false, History.isFavorite(stop))
    }
}
