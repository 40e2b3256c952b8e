package ellazo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A connection's or location's tariff answer (read as HciCommunicator reads the server's JSON, converted
 * as TalnolorConnection and LocationMapper convert it) keeps its fare sets, fares, tickets and info boxes
 * with their shop links, validity and payment texts, the fare's own preselection and the reconstruction key.
 */
@RunWith(RobolectricTestRunner::class)
class TariffTextsTest {

    @Test
    fun linksTextsAndPreselectionOfFareSetsFaresTicketsAndInfoBoxesAreKept() {
        val answer = """{"fareSetL":[{"name":"Zone A","validityText":"90 minutes","paymentInfoText":"Card only",
            "fareL":[{"name":"Single","deeplinkUrl":"https://shop.example/single","hasInitialSelection":true,
            "validityText":"Today","paymentInfoText":"In the app",
            "ticketL":[{"name":"Adult","deeplinkUrl":"https://shop.example/adult"}]}]}],
            "tariffInfoBoxGroupL":[{"caption":"Tickets","tariffInfoBoxL":[{"title":"Single","fareSetRefL":[0],
            "validityText":"Until midnight","paymentInfoText":"Cash or card"}]}]}"""
        val tariff = ScopeSerializer.json.decodeFromString(TariffResult.serializer(), answer)

        val data = TariffConverter.toTariff(tariff, null, "ctx-1", CommonData())

        assertEquals("ctx-1", data.tariffReconstructionKey)
        val fareSet = data.fareSets.single()
        assertEquals("90 minutes", fareSet.validityText!!.text)
        assertEquals("Card only", fareSet.paymentInfoText!!.text)
        val fare = fareSet.fares.single()
        assertEquals("https://shop.example/single", fare.deeplinkUrl)
        assertTrue(fare.hasInitialSelection)
        assertEquals("Today", fare.validityText!!.text)
        assertEquals("In the app", fare.paymentInfoText!!.text)
        assertEquals("https://shop.example/adult", fare.tickets.single().deeplinkUrl)
        val box = data.infoBoxGroups!!.single().tariffInfoBoxList.single()
        assertEquals("Until midnight", box.validityText!!.text)
        assertEquals("Cash or card", box.paymentInfoText!!.text)
    }
}
