/*
 * Checks the JSON body that BookingService.acceptTermsAndConditions sends, using a JDK HttpServer
 * on a free loopback port as the receiving end. The handler copies the request body into a local
 * variable and answers 200 with no body. The suspending call runs inside runBlocking, so the body
 * is already captured when the assertions read it. The server is stopped in the finally block
 * whether the assertions pass or fail.
 */
package de.talnolor.booking.service

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import de.talnolor.utils.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant

/** The booking service's requests as its server receives them (a server on this machine). */
@RunWith(RobolectricTestRunner::class)
class BookingServiceTest {

    /** Accepted terms and conditions name the provider and carry the time they were accepted. */
    @Test
    fun acceptedTermsNameTheProviderAndTheTimeOfAcceptance() {
        var body = ""
        // Port 0 lets the system choose a free port, and the base URL reads the chosen port back
        // from server.address, so parallel runs do not collide.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/customer/mobility-provider-approval") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            // A length of -1 means the response has no body, and closing the exchange finishes the
            // reply; without the close the client would wait for the rest of the response.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val service = BookingService("http://127.0.0.1:${server.address.port}", { "token" })
            val result = runBlocking { service.acceptTermsAndConditions(true, false, "nextbike") }
            assertTrue(result.toString(), result is Result.Success)
            // The body must be a JSON object with a nested termsAndConditions object; otherwise
            // parsing or getAsJsonObject throws and the test fails.
            val terms = JsonParser.parseString(body).asJsonObject.getAsJsonObject("termsAndConditions")
            assertEquals("nextbike", terms.get("channel")?.asString)
            val accepted = Instant.parse(terms.get("timestamp").asString)
            // The timestamp must parse as an ISO instant and lie within one minute of now in
            // either direction; abs() keeps a small clock difference from failing the check.
            assertTrue(Duration.between(accepted, Instant.now()).abs() < Duration.ofMinutes(1))
        } finally {
            server.stop(0)
        }
    }
}
