package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class BookingService(
    private val baseUrl: String,
    val accessTokenProvider: suspend () -> String,
    private var userAgent: String,
    private val headers: HashMap<String, String> = hashMapOf()
) {

    private val client = HttpClient()

    /**
     * Adds the JSON content type, the user agent, the configured extra headers
     * and the bearer token to the request.
     */
    suspend fun defaultHeaders(requestBuilder: HttpRequestBuilder) {
        requestBuilder.contentType(ContentType.Application.Json)
        requestBuilder.header(HttpHeaders.UserAgent, userAgent)
        // Extra headers are added after the user agent and before the token, once per request, in
        // the map's iteration order.
        headers.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        // The token provider runs on every request, so each call carries whatever token it
        // currently returns rather than one cached when the service was built.
        requestBuilder.header(HttpHeaders.Authorization, "Bearer " + accessTokenProvider())
    }

    internal suspend fun executeOperation(usageId: String, dto: OperationDto): Result<OperationIdResponseDto> {
        val url = "${baseUrl}/v1/usage/$usageId/operation"
        return withErrorHandling {
            val httpResponse = client.post<OperationIdResponseDto> {
                url(url)
                defaultHeaders(this)
                body = dto
            }
            Result.Success(httpResponse)
        }
    }

    internal suspend fun flashVehicle(vehicleId: String, code: String): Result<Unit> {
        val url = "${baseUrl}/v1/bookee/vehicle-flash"
        val dto = FlashVehicleRequestDto(vehicleId, code)
        return withErrorHandling {
            // The response body is not read into a value; success carries only Unit.
            val httpResponse = client.post<Unit> {
                url(url)
                defaultHeaders(this)
                body = dto
            }
            Result.Success(httpResponse)
        }
    }

    companion object
}
