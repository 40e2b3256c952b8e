package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpStatusCode

class BookingService(
    private val baseUrl: String,
    private val client: HttpClient
) {

    internal suspend fun createBookeeContext(dto: BookeeContextRequestDto): Result<BookeeContextResponseDto> {
        val url = "$baseUrl/v1/context/bookee"

        return withErrorHandling {
            val response = client.post(url) {
                defaultHeaders()
                setBody(dto)
            }

            // The body is read as the response type this function returns.
            Result.Success(response.body())
        }
    }

    suspend fun createOrder(
        contextId: String,
        dto: OrderCreateDto,
        orderContext: Map<String, String> = emptyMap()
    ): Result<OrderResponseDto> {
        val url = "$baseUrl/v1/booking/$contextId/orders"

        return withErrorHandling {
            val response = client.post(url) {
                headers {
                    // Each context key becomes a header with the prefix "x-ctx-", so the key
                    // "channel" is sent as "x-ctx-channel". An empty map adds no headers.
                    appendAll(orderContext.mapKeys { (key, _) -> "x-ctx-$key" })
                }

                setBody(dto)
                defaultHeaders()
            }

            Result.Success(response.body())
        }
    }

    internal suspend fun checkIdentityCards(): Result<IdentityCardCheckListResponseDto> {
        val url = "$baseUrl/v1/customer/identity-card-checks"

        return withErrorHandling {
            val response = client.get(url) {
                defaultHeaders()
            }

            Result.Success(response.body())
        }
    }

    internal suspend fun confirmOrder(orderId: String): Result<Unit> {
        val url = "$baseUrl/v1/order/$orderId/confirm"

        return withErrorHandling {
            client.post(url) {
                // Sends an explicitly empty body, because confirming needs only the order id in
                // the path.
                setBody(EmptyContent)
                defaultHeaders()
            }.run {
                // Only a plain 200 OK counts as a confirmed order
                when (status) {
                    // Other success codes such as 201 or 204 also produce a Failure.
                    HttpStatusCode.OK -> Result.Success(Unit)
                    else -> Result.Failure(ServiceErrorException(null))
                }
            }
        }
    }

    companion object

}
