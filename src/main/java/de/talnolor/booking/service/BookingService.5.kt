package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * BookingService
 * API: POST /offer (/v1/offer)
 * API: GET /offer/provider/{providerId}/parameter (/v1/offer/provider/{providerId}/parameter)
 *
 * This service requests offers and offer parameters from the booking backend.
 */
internal class BookingService(
    private val baseUrl: String,
    private val client: HttpClient = HttpClient(),
) {
    companion object

    @Suppress("MagicNumber")
    internal suspend fun getOffer(
        dto: OfferRequestDto,
    ): Result<OfferResponseDto> {
        val fullUrl = "$baseUrl/v1/offer"
        val result: Result<OfferResponseDto> = withErrorHandling {
            Result.Success(
                client.request<OfferResponseDto> {
                    url(fullUrl)
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    body = dto
                }
            )
        }
        return result
    }

    /**
     * Requests the offer parameters for a given provider.
     *
     * API: GET /v1/offer/provider/{providerId}/parameter
     *
     */
    @Suppress("MagicNumber")
    internal suspend fun getOfferParameters(
        providerId: String,
    ): Result<ParametersResponseDto> {
        val fullUrl = "$baseUrl/v1/offer/provider/$providerId/parameter"
        val result: Result<ParametersResponseDto> = withErrorHandling {
            Result.Success(
                client.request<ParametersResponseDto> {
                    url(fullUrl)
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
            )
        }
        return result
    }

    /**
     * @param offerParams : provider id whose offer parameters are requested
     *
     * @return : the offer parameters as a JSON map entry keyed by the provider id, or null if the request failed
     */

    suspend fun getOfferParmsAsString(offerParams: String): String? {
        val result: Result<ParametersResponseDto> =
            getOfferParameters(offerParams)
        // Any non-success result becomes null, so the caller does not receive the failure detail.
        return when(result){
            is Result.Success -> {
                val data = result.data
                // This builds a single JSON member rather than a complete object. For provider
                // "p1" the result is "p1":{...}, so callers must join such fragments with commas
                // and wrap them in braces.
                val ParameterRequestDto = "\"$offerParams\":"+Json.encodeToString(
                    serializer = Json.serializersModule.serializer<ParametersResponseDto>(),
                    value = data,
                )
                return ParameterRequestDto
            }
            else -> null
        }
    }

    /**
     * Requests the usage operation for a given reisewelt and reference.
     *
     * API: GET /v1/usage/{reisewelt_id}/operation/{reference}
     *
     */
    internal suspend fun getOperation(
        reisewelt: String,
        reference: String,
    ): Result<UsageOperationDto> {
        val fullUrl = "$baseUrl/v1/usage/$reisewelt/operation/$reference"
        val result: Result<UsageOperationDto> = withErrorHandling {
            Result.Success(
                client.request<UsageOperationDto> {
                    url(fullUrl)
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
            )
        }
        return result
    }

}
