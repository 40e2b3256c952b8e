package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.util.toByteArray
import java.util.HashMap
import logging.LoggingCallback

class BookingService(
    private val baseUrl: String,
    internal val client: HttpClient
) {

    companion object

    var userAgent: String? = null

    private var loggingCallback: LoggingCallback? = null

    internal suspend fun getPaymentList(page: Int, pageSize: Int): Result<InvoiceGroupPaymentOverviewResponse> {
        val url = "$baseUrl/v1/invoice/payment-overview"

        return withErrorHandling {
            // The overview is always sorted in descending order; page and pageSize are sent
            // unchecked.
            val pageRequest = PageRequestDto(page, pageSize, OrderBy.DESC)
            val body = client.get<InvoiceGroupPaymentOverviewResponse>(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }

            Result.Success(body)
        }
    }

    internal suspend fun getUsage(usageId: String): Result<UsageDto> {
        val url = "$baseUrl/v1/usage/$usageId"

        return withErrorHandling {
            val body = client.request<UsageDto> {
                url(url)
                method = HttpMethod.Get
                defaultHeaders()
            }

            Result.Success(body)
        }
    }

    internal suspend fun getUsagesOfBookings(bookingIds: List<String>): Result<UsageListDto> {
        return withErrorHandling {
            val dto = BookingIdsRequestDto(false, bookingIds)

            val url = "$baseUrl/v1/usage/bookingIds"

            withErrorHandling {
                val body = client.request<UsageListDto> {
                    url(url)
                    method = HttpMethod.Post
                    defaultHeaders()
                    this.body = dto
                }

                Result.Success(body)
            }
        }
    }

    suspend fun log(response: HttpResponse) {
        val timestamp = System.currentTimeMillis()
        // Pairs this request with its response log entry; two calls on the same thread within one
        // millisecond get the same id.
        val requestId = "${timestamp}_${Thread.currentThread().id}"
        val requestHeaders = HashMap<String, Any?>()
        val requestUrl = response.call.request.url.toString()
        // Only TextContent bodies are logged; any other body type is logged as null.
        val requestBody = (response.call.request.content as? TextContent)?.text

        // HttpRequest Headers abrufen
        for ((key, value) in response.call.request.headers.entries()) {
            // Each header name maps to its full list of values, so repeated headers are kept
            // together.
            requestHeaders[key] = value
        }

        // The request is logged before the response body is read.
        loggingCallback?.logRequest(
            timestamp,
            requestId,
            requestUrl,
            requestBody,
            response.call.request.method.value,
            requestHeaders
        )

        // This reads the whole response body into memory, even when no logging callback is set.
        val content = response.content.toByteArray()
        val responseHeaders = HashMap<String, Any?>()

        // HttpResponse Headers abrufen
        for ((key, value) in response.headers.entries()) {
            responseHeaders[key] = value
        }

        loggingCallback?.logResponse(requestId, content, responseHeaders)
    }
}
