/*
 * Saves connection subscriptions through PushRepository.instance and then asks the repository
 * which connections count as subscribed. The connection helper builds a connection from JSON with
 * a fixed start, destination and ride, changing only the departure day and train. subscribe stores
 * one subscription with its weekday flags. Every repository call, saving and reading alike, runs
 * on Dispatchers.IO inside runBlocking, so each test reads what the previous call wrote.
 */
package de.talnolor.data.push

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.Timestamp
import ellazo.ConSectionJsonA
import ellazo.RequestParams2
import ellazo.TalnolorJson
import ellazo.TestConnection.from
import ellazo.TestConnection.ride
import ellazo.TestConnection.to
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Subscribing to a connection stores it in the push database that the app opens at its start; the
 * connection is then known as subscribed on the days the subscription covers.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionSubscriptionStoreTest {

    /** Returns the S9 connection from Main Station to the Airport on the given day. */
    private fun connection(date: String, train: String = "S9") = TalnolorJson.parseJsonObject(JsonObject().apply {
        // The start and destination stops come from TestConnection, so connections built on
        // different days differ only in date and train.
        add("depSt", TalnolorJson.stopToJson(from))
        add("arrSt", TalnolorJson.stopToJson(to))
        addProperty("depDate", date)
        addProperty("dur", 45)
        addProperty("trCnt", 0)
        addProperty("ecoValue", 1.5)
        addProperty("sotAllowed", true)
        // A single section holds the ride, made from the given train name.
        add("cs", JsonArray().apply { add(ConSectionJsonA(ride(train)).json) })
        add("msg", JsonArray())
    }.toString())

    private fun subscribe(id: String, date: String, weekdays: String) = runBlocking {
        val conn = connection(date)
        // The request parameters use the connection's own departure date, which later becomes the
        // stored request date.
        val abo = ConnectionPushAbo(conn, RequestParams2(from.location, to.location, conn.departureDate))
        abo.id = id
        // Character i of the weekday string marks day i; "1000000" selects only the first day,
        // "0000000" selects none.
        abo.selectedWeekdays = BooleanArray(7) { weekdays[it] == '1' }
        // Saving runs on the IO dispatcher and runBlocking waits for it, so the subscription is
        // stored before the test goes on.
        withContext(Dispatchers.IO) { PushRepository.instance.saveAll(listOf(abo)) }
    }

    /**
     * Runs a repository call on the IO dispatcher and returns its result to the test thread.
     */
    private fun <T> onIo(block: PushRepository.() -> T): T =
        runBlocking { withContext(Dispatchers.IO) { PushRepository.instance.block() } }

    @Test
    fun aRepeatingSubscriptionCoversTheSameConnectionOnItsWeekdaysOnly() {
        // 2026-12-14 is a Monday; the subscription repeats on Mondays
        subscribe("mondays", "2026-12-14", "1000000")

        // A connection one week later on the same weekday counts as subscribed.
        assertTrue(onIo { isSubscribed(connection("2026-12-21")) })
        // getAboForConnection finds the same subscription two weeks on, identified by its id.
        assertEquals("mondays", onIo { getAboForConnection(connection("2026-12-28")) }?.id)
        // The next day is a different weekday, so it is not covered.
        assertFalse(onIo { isSubscribed(connection("2026-12-15")) })
        // Same day and route but the train S8, so matching also compares the ride.
        assertFalse(onIo { isSubscribed(connection("2026-12-21", train = "S8")) })

        val stored = onIo { findAbo("mondays") } as ConnectionPushAbo
        // The stored subscription knows its destination's name from the connection.
        assertEquals("Airport", stored.destinationLocationName)
        // The stored request date keeps the departure day, compared by day count.
        assertEquals(Timestamp.parse("2026-12-14").daysSince1980(), stored.reqParams.date!!.daysSince1980())
    }

    @Test
    fun aOneOffSubscriptionCoversOnlyItsOwnDay() {
        // No weekday is selected, so the subscription is one-off.
        subscribe("once", "2026-12-16", "0000000")

        assertTrue(onIo { isSubscribed(connection("2026-12-16")) })
        // A one-off subscription does not carry over to the same weekday a week later.
        assertFalse(onIo { isSubscribed(connection("2026-12-23")) })
        // An id that was never saved gives null.
        assertNull(onIo { findAbo("unknown") })
    }
}
