package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.DoubleReceiveException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.LoggingCallback
import yk.g_2

class BookingService(
    private val baseUrl: String,
    private val accessTokenProvider: suspend () -> String,
    var loggingCallback: LoggingCallback?
) {
    constructor(baseUrl: String, accessTokenProvider: suspend () -> String) : this(baseUrl, accessTokenProvider, null)

    lateinit var userAgent: String

    private val client: HttpClient = HttpClient {
        install(JsonFeature) {
            // Non-strict parsing lets responses carry fields the DTOs do not declare.
            serializer = KotlinxSerializer(Json.nonstrict)
        }
    }

    fun logOfferParameters() {
        // Runs on GlobalScope, so the work is not cancelled with the caller.
        GlobalScope.launch {
            listOf(
                getOfferParmsAsString("taxi_deutschland"),
                getOfferParmsAsString("tier"),
                getOfferParmsAsString("nextbike"),
                getOfferParmsAsString("stadtmobil_emobil")
            ).joinToString(separator = ",", prefix = "{", postfix = "}")
        }
    }

    internal suspend fun placeOrder(request: OrderRequest): Result<OrderNumberDto> {
        val url = "$baseUrl/v1/order"
        return withErrorHandling {
            Result.Success(client.request<OrderNumberDto>(url) {
                method = HttpMethod.Post
                defaultHeaders()
                body = request
            })
        }
    }

    suspend fun <T> withErrorHandling(block: suspend () -> Result<T>): Result<T> =
        try {
            block()
        } catch (originalException: ResponseException) {
            // Parsing runs inside a nested withErrorHandling so that an Error thrown while reading
            // the error body, which parseServiceError does not catch, still becomes a Failure
            // rather than escaping.
            withErrorHandling {
                val serviceException = when(val errorDto: ErrorDto? = originalException.parseServiceError()) {
                    null -> originalException
                    else -> ServiceErrorException(errorDto)
                }
                Result.Failure(serviceException)
            }
        } catch (originalException: NoTransformationFoundException) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: UnsupportedContentTypeException) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: g_2) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: DoubleReceiveException) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: IOException) {
            // no connection
            Result.Failure(originalException)
        } catch (originalError: NoSuchMethodError) {
            // The Error is turned into an Exception carrying the same message so it reports as a
            // Failure; exception types not listed here propagate to the caller.
            Result.Failure(NoSuchMethodException(originalError.message))
        }

    suspend fun ResponseException.parseServiceError(): ErrorDto? {

        return try {
            // Any failure to read or decode the body yields null, so the caller falls back to the
            // original ResponseException.
            return response.call.receive<ErrorDto>()
        } catch (exception: Exception) {
            null
        }
    }

    class ServiceErrorException(val errorDto: ErrorDto? = null) : Exception() {
        val title = errorDto?.errors?.firstOrNull()?.title
        val description = errorDto?.errors?.firstOrNull()?.description
        override val message: String
            get() = errorDto?.errors?.firstOrNull()?.run {
                title ?: description ?: errorCode
            } ?: "unknown error"
    }

    companion object
}
