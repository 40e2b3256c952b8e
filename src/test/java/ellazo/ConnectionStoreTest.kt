package ellazo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
import de.talnolor.data.TalnolorMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import ellazo.TestConnection.from
import ellazo.TestConnection.ride
import ellazo.TestConnection.to
import org.junit.Test

/**
 * Connections kept in the history: stored through TalnolorJson and read back as a JsonConnection;
 * the checksums that push subscriptions identify a connection by.
 */
class ConnectionStoreTest {


    private val walk = object : IvSection {
        override fun getType() = TalnolorDataTypes.IVGisType.WALK
        override fun isEnabled() = true
        override fun getPosition(): LocationResult2? = null
        override fun isSelected() = true
        override fun getDeparture() = to
        override fun getArrival() = to
        override fun getGisData() = GisData()
        override fun setGisData(gisData: GisData) {}
        override fun getDuration() = 3
        override fun getDistance() = 200
        override fun getDepartureStop() = to
        override fun getArrivalStop() = to
    }

    private fun message(head: String, volatile: Boolean) = TalnolorMessage.MessageBuilder().run {
        setHead(head)
        setPriority(5)
        setVolatile(volatile)
        setMessageStyleType(TalnolorDataTypes.MessageStyleType.INFO)
        build()
    }

    /** A connection in its stored form on the given day, with the given sections. */
    private fun stored(vararg sections: JsonObject, date: String = "2026-12-13") = TalnolorJson.parseJsonObject(JsonObject().apply {
        add("depSt", TalnolorJson.stopToJson(from))
        add("arrSt", TalnolorJson.stopToJson(to))
        addProperty("depDate", date)
        addProperty("dur", 48)
        addProperty("trCnt", 1)
        addProperty("ecoValue", 1.5)
        addProperty("sotAllowed", true)
        add("cs", JsonArray().apply { sections.forEach { add(it) } })
        add("msg", JsonArray().apply {
            add(TalnolorJson.getGson().toJsonTree(message("Works", false), TalnolorMessage::class.java))
        })
    }.toString())

    @Test
    fun aStoredConnectionReadsBackWithItsSectionsAndMessages() {
        val first = stored(ConSectionJsonA(ride("S9")).json, ConSectionJsonB(walk).json)
        val back = TalnolorJson.parseJsonObject(TalnolorJson.connectionToJson(first)!!)

        assertEquals("Main Station", back.departureStop.location.name)
        assertEquals("Airport", back.arrivalStop.location.name)
        assertEquals(48, back.duration)
        assertEquals(1, back.transferCount)
        assertEquals(1.5, back.ecoInfo.value, 0.0)
        assertNull(back.ecoInfo.rating)
        assertEquals(first.departureDate, back.departureDate)
        assertEquals(first.checksum, back.checksum)

        assertEquals(2, back.sectionCount)
        val journeySection = back.getSection(0) as JourneyCardData
        assertEquals("S9", journeySection.journey.product.name)
        assertEquals(listOf(1005, -1), journeySection.stops.map { it.departureTime })
        assertEquals(45, journeySection.duration)
        val walkSection = back.getSection(1) as IvSection
        assertEquals(TalnolorDataTypes.IVGisType.WALK, walkSection.type)
        assertEquals("Airport", walkSection.departure.location.name)

        assertEquals(1, back.messageCount)
        assertEquals("Works", back.getMessage(0)!!.head)
        assertEquals(TalnolorDataTypes.MessageStyleType.INFO, back.getMessage(0)!!.messageStyleType)
    }

    @Test
    fun aSectionOfAnotherKindReadsAsNoneAndVolatileMessagesAreNotStored() {
        assertNull(stored(JsonObject().apply { addProperty("class", "OTHER") }).getSection(0))
        assertTrue(TalnolorJson.getGson().toJsonTree(message("Live only", true), TalnolorMessage::class.java).isJsonNull)
    }

    @Test
    fun checksumsIgnoreWhatTheirTypeLeavesOut() {
        fun checksum(train: String, date: String, type: ConnectionChecksumType) =
            ChecksumUtil.computeChecksum(stored(ConSectionJsonA(ride(train)).json, ConSectionJsonB(walk).json, date = date), type)

        val normal = checksum("S9", "2026-12-13", ConnectionChecksumType.NORMAL)
        assertTrue(normal, normal.matches(Regex("[0-9A-F]{8}_3")))
        // spaces in the train name do not count
        assertEquals(normal, checksum("S 9", "2026-12-13", ConnectionChecksumType.NORMAL))
        // another day or train is another connection, unless the type ignores it
        assertNotEquals(normal, checksum("S9", "2026-12-14", ConnectionChecksumType.NORMAL))
        assertEquals(
            checksum("S9", "2026-12-13", ConnectionChecksumType.ANYDAY),
            checksum("S9", "2026-12-14", ConnectionChecksumType.ANYDAY)
        )
        assertNotEquals(normal, checksum("S8", "2026-12-13", ConnectionChecksumType.NORMAL))
        assertEquals(
            checksum("S9", "2026-12-13", ConnectionChecksumType.NOTRAINNAME),
            checksum("S8", "2026-12-13", ConnectionChecksumType.NOTRAINNAME)
        )
        // only journey sections count
        assertEquals("00000000_3", ChecksumUtil.computeChecksum(stored(ConSectionJsonB(walk).json), ConnectionChecksumType.NORMAL))
    }
}
