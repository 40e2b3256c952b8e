package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import logging.LoggingCallback

class BookingService internal constructor(
    private val baseUrl: String,
    private val client: HttpClient,
    private var loggingCallback: LoggingCallback?,
) {
    companion object

    internal suspend fun getBookingList(pageNumber: Int, pageSize: Int): Result<OrdersListResponseDto> {
        val url = buildString {
            // baseUrl is joined without a separator, so it must not end with a slash.
            append(baseUrl)
            append("/v1/order")
        }

        return withErrorHandling {
            // Sort order is always descending; callers choose only page and size.
            val pageRequest = PageRequestDto(pageNumber, pageSize, OrderBy.DESC)
            val body = client.get<OrdersListResponseDto>(url) {
                defaultHeaders(this)
                // Page 2 with size 20 adds page=2 and pageSize=20 to the query, followed by
                // orderBy.
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }
            Result.Success(body)
        }
    }

    internal suspend fun getInvoice(orderNumber: String, invoiceNumber: String): Result<InvoicePdfResponseDto> {
        val url = buildString {
            append(baseUrl)
            append("/v1/invoice/")
            append(orderNumber)
            append("/provider/")
            append(invoiceNumber)
            // Both numbers go into the path as given, so order 123 and invoice 9 give
            // baseUrl/v1/invoice/123/provider/9/url.
            append("/url")
        }

        return withErrorHandling {
            val body = client.request<InvoicePdfResponseDto> {
                url(url)
                method = HttpMethod.Get
                defaultHeaders(this)
            }
            Result.Success(body)
        }
    }

    /**
     * Returns null when no callback was supplied.
     */
    fun getLoggingCallback(): LoggingCallback? = loggingCallback

    internal suspend fun getMobilityOverview(
        pageNumber: Int,
        pageSize: Int
    ): Result<MobilityOverviewResponse> {
        val url = buildString {
            append(baseUrl)
            append("/v1/usage/mobility-overview")
        }

        return withErrorHandling {
            // Uses the same fixed descending order and query parameters as the order list.
            val pageRequest = PageRequestDto(pageNumber, pageSize, OrderBy.DESC)
            val body = client.get<MobilityOverviewResponse>(url) {
                defaultHeaders(this)
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }
            Result.Success(body)
        }
    }
}
