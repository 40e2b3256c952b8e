/*
 * Checks how shared HCI model classes map to and from JSON with kotlinx.serialization. Each test
 * encodes an object filled as the app fills it and compares the keys written. It then decodes
 * server-shaped text and checks renamed fields, defaults for absent keys, and that unknown enum
 * values throw SerializationException. One test changes the global TypeResolver.hciExt to show
 * that some fields are read only under a matching extension.
 */
package ellazo

import de.talnolor.hci.model.HCILocationType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Wire rules of the HCI model classes that requests and results share: keys as the server names
 * them, values at their defaults left out, enums as their wire values, absent keys read as defaults.
 */
class HciModelSerializationTest {

    /**
     * Without ignoreUnknownKeys, the answers below that carry unmodelled keys, such as extra,
     * would fail to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun journeyFilterIsSentWithTheServerKeysAndWithoutDefaults() {
        // as JourneyRequestMapper.addFilter builds a product filter
        val filter = JourneyFilter(JourneyFilterType.PROD)
        filter.mode = FilterMode.BIT
        filter.value = "1023"
        val sent = json.encodeToJsonElement(JourneyFilter.Serializer, filter).jsonObject
        // type, mode and value were set; every other field, the location index among them, keeps
        // its default and must not appear.
        assertEquals(setOf("type", "mode", "value"), sent.keys)
        assertEquals("BIT", sent["mode"]!!.jsonPrimitive.content)

        // locIdx fills locIndex, and the unknown extra key is skipped by the settings above.
        val read = json.decodeFromString(JourneyFilter.Serializer, """{"type":"JID","locIdx":2,"extra":1}""")
        assertEquals(JourneyFilterType.JID, read.type)
        assertEquals("locIdx is the location index", 2, read.locIndex)
        assertEquals(FilterMode.UNDEF, read.mode)
        assertNull(read.value)
        // type has no default, so a body without it fails instead of yielding a filter.
        assertThrows("a filter has a type", SerializationException::class.java) {
            json.decodeFromString(JourneyFilter.Serializer, """{"mode":"INC"}""")
        }
    }

    @Test
    fun locationReadsTheServerFormAndSendsOnlyWhatIsSet() {
        // Uses the server's short keys (descr, pCls, icoX, pRefL, isFavrbl, crd, childLocL), which
        // the class maps to longer property names.
        val answer = """{"lid":"A=1@O=Hbf@L=8000105@","type":"S","name":"Hbf","descr":"main station",
            "extId":"8000105","pCls":31,"icoX":4,"pRefL":[0,2],"isFavrbl":true,"crd":{"x":8663785,"y":50107149},
            "childLocL":[{"lid":"A=1@L=1@","type":"S"}]}"""
        val location = json.decodeFromString(HciLocationData.Serializer, answer)
        assertEquals(HCILocationType.S, location.type)
        assertEquals("main station", location.description)
        assertEquals(31, location.productMask)
        assertEquals(50107149, location.crd!!.y)
        assertEquals(4, location.iconIndex)
        assertEquals(listOf(0, 2), location.productRefs)
        assertEquals(true, location.favorable)
        assertEquals("A=1@L=1@", location.childLocations.single().lid)
        // The answer has no state key, so the property takes its default.
        assertEquals("state absent is F", HciLocationState.F, location.state)

        // as TalnolorRequestFactory asks for the details of a stored location
        val request = HciLocationData().apply { name = "Hbf"; lid = "A=1@L=8000105@" }
        val sent = json.encodeToJsonElement(HciLocationData.Serializer, request) as JsonObject
        assertEquals(setOf("name", "lid"), sent.keys)

        // Encoded through a list serializer, so each element follows the same rules.
        val list = json.encodeToJsonElement(kotlinx.serialization.builtins.ListSerializer(HciLocationData.Serializer),
            listOf(HciLocationData().apply { type = HCILocationType.A; name = "Main St 1" }))
        assertEquals("A", list.jsonArray[0].jsonObject["type"]!!.jsonPrimitive.content)
        assertFalse(list.jsonArray[0].jsonObject.containsKey("pCls"))
        // STOP is not a wire value of HCILocationType; decoding throws rather than falling back to
        // a default.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(HciLocationData.Serializer, """{"type":"STOP"}""")
        }
    }

    @Test
    fun journeyPositionRequestSendsWhatDiffersFromItsDefaults() {
        // as HciJourneyGeoSearchService fills a search in a box
        val request = JourneyGeoPosRequest()
        request.rect = GeoRect2(HciCoordinate(8600000, 50000000), HciCoordinate(8700000, 50200000))
        request.maxJny = 50
        request.jnyFltrL = listOf(JourneyFilter(JourneyFilterType.PROD, FilterMode.BIT, "31"))
        val sent = json.encodeToJsonElement(JourneyGeoPosRequest.serializer(), request).jsonObject
        // Only the three changed fields go out; perStep, inOut and getRTTrains equal their
        // defaults and are omitted.
        assertEquals(setOf("rect", "maxJny", "jnyFltrL"), sent.keys)
        assertEquals(8600000, sent["rect"]!!.jsonObject["llCrd"]!!.jsonObject["x"]!!.jsonPrimitive.content.toInt())
        assertFalse("z at 0 is not sent", sent["rect"]!!.jsonObject["llCrd"]!!.jsonObject.containsKey("z"))

        // Decoding the sent object back fills the omitted keys from those defaults.
        val read = json.decodeFromJsonElement(JourneyGeoPosRequest.serializer(), sent)
        assertEquals(50, read.maxJny)
        assertEquals(8700000, read.rect!!.upperRight.x)
        assertEquals("absent keys read as the defaults", 5000, read.perStep)
        assertEquals(HciInOutMode.B, read.inOut)
        assertTrue(read.getRTTrains)
        assertThrows(SerializationException::class.java) {
            // An unknown filter type nested in the list fails the whole request.
            json.decodeFromString(JourneyGeoPosRequest.serializer(), """{"jnyFltrL":[{"type":"NOPE"}]}""")
        }
    }

    @Test
    fun extensionOnlyFieldsAreKeptAtTheirDefaultsUnlessTheExtensionIsActive() {
        val answer = """{"getSummary":true,"perExtStep":20000}"""
        // hciExt is a shared static read during decoding, so it is set before each decode and
        // reset in finally to keep other tests unaffected.
        TypeResolver.hciExt = "DB.R22.04.a"
        try {
            // Under this extension both keys are ignored: getSummary stays false and perExtStep
            // keeps 10000 instead of the 20000 sent.
            val other = json.decodeFromString(JourneyGeoPosRequest.serializer(), answer)
            assertFalse(other.getSummary)
            assertEquals(10000, other.perExtStep)
            TypeResolver.hciExt = "SNCF.1"
            // Under the other extension the same text sets getSummary, while perExtStep still
            // keeps its default because it belongs to a third extension.
            val sncf = json.decodeFromString(JourneyGeoPosRequest.serializer(), answer)
            assertTrue(sncf.getSummary)
            assertEquals("DBNETZZUGRADAR.2 only", 10000, sncf.perExtStep)
        } finally {
            TypeResolver.hciExt = null
        }
    }

    @Test
    fun locationMatchAnswerIsReadIntoTheResult() {
        // The match holds a station and an address, plus a common block with one location and one
        // empty icon entry.
        val answer = """{"match":{"field":"S","state":"L","locL":[{"lid":"A=1@L=8000105@","type":"S","name":"Hbf","icoX":0},
            {"lid":"A=2@O=Main St 1@","type":"A","name":"Main St 1"}]},"common":{"locL":[{"lid":"A=1@L=8000105@"}],"icoL":[{}]}}"""
        val result = json.decodeFromString(HciLocMatchResult.serializer(), answer)
        assertEquals(LocationMatchState.L, result.match.state)
        assertEquals(listOf("Hbf", "Main St 1"), result.match.locations.map { it.name })
        assertEquals(HCILocationType.A, result.match.locations[1].type)
        assertEquals(1, result.common!!.locations.size)
        // techMsgL is absent and reads as an empty list, not null.
        assertTrue(result.techMsgL.isEmpty())

        // An empty match object still decodes, with an empty location list and no common block.
        val empty = json.decodeFromString(HciLocMatchResult.serializer(), """{"match":{}}""")
        assertEquals("state absent is U", LocationMatchState.U, empty.match.state)
        assertTrue(empty.match.locations.isEmpty())
        assertNull(empty.common)
        // match has no default, so an answer without it throws.
        assertThrows("a match result has its match", SerializationException::class.java) {
            json.decodeFromString(HciLocMatchResult.serializer(), """{"common":{}}""")
        }
        // Built from the locations alone, the match keeps state U and no field, so only locL is
        // written.
        assertEquals("state U is not sent", setOf("locL"),
            json.encodeToJsonElement(LocationMatch.serializer(), LocationMatch(result.match.locations)).jsonObject.keys)
    }
}
