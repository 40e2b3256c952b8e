/*
 * Checks the HCI envelope in both directions. factory() gives HciInterfaceImpl its authentication,
 * client and configuration, buildSingleRequest wraps one body in a frame with its method, and the
 * encoded JSON is checked key by key. The reverse tests decode a two-frame answer into
 * ServerResponse and reject constant names used as wire values. A last test requires the
 * authentication value that its type names.
 */
package ellazo

import de.talnolor.hci.model.HCIClientType
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIVersion
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * HCI envelope: a request built by the app's request factory, encoded to the server's JSON form,
 * and an answer decoded into the response and its frames, with ScopeSerializer's settings and the
 * frames' own serializers.
 */
@RunWith(RobolectricTestRunner::class)
class HciRequestPathTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The defaults give AID authentication with an aid and an extension; each test overrides one
     * parameter to reach one case.
     */
    private fun factory(type: String = "AID", aid: String? = "app-aid", extension: String? = "DB.R22.04.a"): HciInterfaceImpl {
        val auth = HciInterfaceAuthentication().apply { setType(type); setAid(aid) }
        val client = HciInterfaceClient().apply {
            clientID = "TALNOLOR"; appname = "Talnolor"; useragent = "ua"; versionCode = 1200
        }
        // The extension becomes the envelope's ext key; null leaves it unset.
        val config = HciInterfaceConfiguration().apply { setExtension(extension) }
        return HciInterfaceImpl("1.57", "deu", auth, config, client)
    }

    @Test
    fun tripSearchRequestIsEncodedInTheServerForm() {
        // An empty HciServiceRequest is enough, since only the envelope and the frame header are
        // checked.
        val request = factory().buildSingleRequest(HciServiceRequest(), HciServiceMethod.TRIP_SEARCH)
        // The request is encoded, then parsed back as generic JSON, so the asserts read wire keys
        // rather than Kotlin properties.
        val body = Json.parseToJsonElement(json.encodeToString(HciRequest.serializer(), request)).jsonObject

        assertEquals("1.57", body["ver"]!!.jsonPrimitive.content)
        assertEquals("DB.R22.04.a", body["ext"]!!.jsonPrimitive.content)
        assertEquals("deu", body["lang"]!!.jsonPrimitive.content)
        val auth = body["auth"]!!.jsonObject
        assertEquals("AID", auth["type"]!!.jsonPrimitive.content)
        assertEquals("app-aid", auth["aid"]!!.jsonPrimitive.content)
        assertFalse("unset optional fields are left out", auth.containsKey("hash"))
        val client = body["client"]!!.jsonObject
        // factory() never sets AND; the built request supplies the client type itself.
        assertEquals("AND", client["type"]!!.jsonPrimitive.content)
        assertEquals("TALNOLOR", client["clientId"]!!.jsonPrimitive.content)
        assertEquals(1200, client["versionCode"]!!.jsonPrimitive.content.toInt())
        // No id was set, so none is sent.
        assertFalse(body.containsKey("id"))

        val frame = body["svcReqL"]!!.jsonArray.single().jsonObject
        assertEquals("TripSearch", frame["meth"]!!.jsonPrimitive.content)
        val cfg = frame["cfg"]!!.jsonObject
        // The frame's cfg provider GPA also comes from the builder, not from the test.
        assertEquals("GPA", cfg["provider"]!!.jsonPrimitive.content)
        assertFalse("baim at its default is not sent", cfg.containsKey("baim"))
        assertTrue(frame["req"] is JsonObject)

        // what HciCommunicator puts in the query
        assertEquals(HCIVersion._1_57, request.version)
        assertEquals(HCIClientType.AND, request.client.type)
    }

    @Test
    fun answerIsDecodedIntoResponseAndFrames() {
        // The answer has an unknown top-level key, one successful TripSearch frame and one failed
        // LocMatch frame.
        val answer = """{"ver":"1.57","lang":"deu","id":"r1","extra":{"x":1},
            "svcResL":[{"meth":"TripSearch","res":{"outConL":[]}},
                       {"meth":"LocMatch","err":"LOCATION","errTxt":"unknown stop"}]}"""
        val response = json.decodeFromString(ServerResponse.serializer(), answer)

        assertEquals(HCIVersion._1_57, response.ver)
        // The answer has no top-level err, so the response reports its default OK.
        assertEquals("OK", response.err)
        assertEquals(2, response.serviceResults.size)
        val trip = response.serviceResults[0]
        assertEquals(HciServiceMethod.TRIP_SEARCH, trip.meth)
        assertEquals("an answer without err is OK", HCIServiceError.OK, trip.err)
        assertTrue(trip.res is HciResultBase)
        assertTrue(trip.warnL.isEmpty())
        val match = response.serviceResults[1]
        assertEquals(HciServiceMethod.LOC_MATCH, match.meth)
        assertEquals(HCIServiceError.LOCATION, match.err)
        assertEquals("unknown stop", match.errTxt)
        // A failed frame carries no res; the error sits in err and errTxt.
        assertNull(match.res)
    }

    @Test
    fun wireValuesOutsideTheEnumsAreRejected() {
        assertThrows(SerializationException::class.java) {
            // TRIP_SEARCH is the Kotlin constant name, not the wire value TripSearch, so it is
            // rejected.
            json.decodeFromString(ServerResponse.serializer(), """{"svcResL":[{"meth":"TRIP_SEARCH"}]}""")
        }
        assertThrows(SerializationException::class.java) {
            // _1_57 is likewise the constant name of version 1.57, not its wire form.
            json.decodeFromString(ServerResponse.serializer(), """{"ver":"_1_57"}""")
        }
    }

    @Test
    fun authenticationNeedsTheValueOfItsType() {
        // AID without an aid makes buildRequest throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory(aid = null).buildRequest() }
        val hashAuth = factory(type = "HASH", aid = null)
        // HASH with no aid and no hash set fails the same way.
        assertThrows(IllegalArgumentException::class.java) { hashAuth.buildRequest() }
        assertNull("no extension configured, none sent", factory(extension = null).buildRequest().extension)
    }
}
