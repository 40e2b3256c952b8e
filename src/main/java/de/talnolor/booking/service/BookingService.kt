package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.engine.android.Android
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import logging.LoggingCallback

class BookingService(
    private val baseUrl: String,
    private val accessTokenProvider: suspend () -> String,
    client: HttpClient? = null
) {
    companion object {
        private const val TAG = "BookingService"
    }

    /**
     * An injected client takes precedence. Otherwise an Android-engine client is built.
     */
    val client = client ?: HttpClient(Android) {
        install(ResponseObserver) {
            onResponse { }
        }
    }
    var userAgent: String = "Example Booking"
    private var loggingCallback: LoggingCallback? = null

    private val headers = HashMap<String, String>()

    private suspend inline fun <reified RESP> get(path: String): Result<RESP> =
        request<Any?, RESP>(path, HttpMethod.Get, null)

    private suspend inline fun <reified RESP> getPaged(path: String, page: Int, pageSize: Int): Result<RESP> =
        withErrorHandling {
            val url = "$baseUrl$path"

            // Page and page size go in the query string. The statement is executed before its body
            // is read as RESP.
            val response = client.get<HttpStatement>(url) {
                defaultHeaders()
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.execute()
            val body = response.call.receive<RESP>()
            Result.Success(body)
        }

    private suspend inline fun <reified REQ, reified RESP> post(path: String, body: REQ): Result<RESP> =
        request(path, HttpMethod.Post, body)

    private suspend inline fun <reified REQ, reified RESP> request(path: String, httpMethod: HttpMethod, body: REQ): Result<RESP> = withErrorHandling {
        // No separator is added, so the path must bring its own leading slash.
        val url = "$baseUrl$path"
        val response = client.request<RESP> {
            url(url)
            method = httpMethod
            defaultHeaders()

            // GET passes a null body, so the request goes out without a body instead of with an
            // empty one.
            if (body != null) {
                this.body = body
            }
        }
        Result.Success(response)
    }

    internal suspend fun acceptTermsAndConditions(
        accept: Boolean,
        acceptOptional: Boolean,
        channel: String
    ): Result<Unit> = withErrorHandling {
        val now: il.a_2 = hl.b_2()
        val formatter = ml.i_2.E
        // When the formatter is null, the timestamp falls back to the value's own toString form.
        val timeString = if (formatter == null) now.toString() else formatter.d(now)

        val url = "$baseUrl/v1/customer/mobility-provider-approval"

        val response = client.post<HttpResponse>(url) {
            defaultHeaders()

            // only accepted approvals carry the time of acceptance
            body = AddMobilityProviderApprovalRequestDto(
                socialDataProcessing = timeString.takeIf { accept },
                personalizedAdvertisingDataProcessing = timeString.takeIf { acceptOptional },
                termsAndConditions = MobilityProviderApprovalEntryDto(timestamp = channel)
            )
        }
        // Only 200 OK counts as success. Any other status, including other 2xx codes, becomes a
        // Failure with a null cause.
        when (response.status) {
            HttpStatusCode.OK -> {
                Result.Success(Unit)
            }

            else -> {
                Result.Failure(ServiceErrorException(null))
            }
        }
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    internal suspend fun checkIdentityCard(
        checkId: String,
        requestDto: IdentityCardCheckRequestDto,
    ): Result<IdentityCardCheckResultDto> =
        request("/v1/customer/identity-card-checks/$checkId", HttpMethod.Post, requestDto)

}
