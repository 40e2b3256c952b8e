/*
 * Decodes tariff JSON with ScopeSerializer.json into TariffResult and converts it with
 * TicketResultConverter.toTicketResult, passing null for the other three arguments. The first test
 * checks the booking answer's group name, ticket fare, common texts and fare version. The second
 * shows that JSON without bkgData yields no booking answer at all.
 */
package ellazo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tariff answer's booking data (HCIBookingResult: BOG, common, FV), read as HciCommunicator reads the
 * server's JSON, becomes the tariff's booking answer that the ticket factory reads.
 */
@RunWith(RobolectricTestRunner::class)
class TariffBookingResultTest {

    @Test
    fun theBookingDataOfATariffAnswerIsKeptWithItsGroupsTableAndVersion() {
        // The price 320 must come back unchanged as amount 320, and the first FEL entry's ON list
        // becomes entries[0].texts.
        val answer = """{"bkgData":{"BOG":{"name":"Zone A","bookingObjectGroups":[{"name":"Single",
            "bookingObjects":[{"name":"Adult","farePrice":{"price":320,"currency":"EUR"}}]}]},
            "common":{"FEL":[{"ON":["Single ticket"]},{"ON":["Adult"]}]},"FV":"2026.1"}}"""
        val tariff = ScopeSerializer.json.decodeFromString(TariffResult.serializer(), answer)

        val booking = TicketResultConverter.toTicketResult(tariff, null, null, null).bookingResult!!

        val group = booking.bookingObjectGroups!!
        assertEquals("Zone A", group.name)
        val ticket = group.bookingObjectGroups.single().bookingObjectList.single()
        assertEquals("Adult", ticket.name)
        assertEquals(320, ticket.farePrice!!.amount)
        assertEquals(listOf("Single ticket"), booking.fareCommon!!.entries[0].texts)
        assertEquals("2026.1", booking.fareVersion)
    }

    @Test
    fun aTariffAnswerWithoutBookingDataHasNoBookingAnswer() {
        // "{}" holds no bkgData, so bookingResult stays null.
        val tariff = ScopeSerializer.json.decodeFromString(TariffResult.serializer(), "{}")
        assertNull(TicketResultConverter.toTicketResult(tariff, null, null, null).bookingResult)
    }
}
