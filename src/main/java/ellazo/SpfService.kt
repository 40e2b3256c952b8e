/*
 * Calls a sales platform's REST endpoints under one base path through a shared Ktor client. The
 * client decodes JSON and throws on non-2xx answers. Every request method runs inside
 * withErrorHandling, which turns network, content and HTTP errors into a failed Result instead of
 * letting them escape. Each request carries a JSON content type, a bearer token (passed in or
 * fetched from the login token provider) and an Accept-Language header from resources. Only the
 * entitlement list is conditional: it sends the last stored ETag and stores the new one after each
 * successful read.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.booking.service.OperationIdResponseDto
import de.talnolor.common.R
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.DoubleReceiveException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.ifNoneMatch
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlin.Unit

class SpfService(private val context: Context) {
    class ApiErrorException(val error: ErrorResponse?) : Exception() {
        override val message: String
            get() {
                // The message falls back from the first error's message to its description, then
                // its code. With a null response or an empty error list it is "unknown error".
                val errorItem = error?.errors?.firstOrNull()
                return errorItem?.message ?: errorItem?.description ?: errorItem?.code ?: "unknown error"
            }
    }

    private val baseUrl = MainConfig.instance.getString("SALES_PLATFORM_URL", "") + "/api/b2c/m/v1"
    private val eTagMap = PreferenceStore.getStore("EntitlementSynchronizer.eTag")

    private val httpClient = HttpClient(Android, ClientConfigurator)
    val loginTokenProvider = LoginTokenProvider()

    /**
     * When retryOnAuthError is true, an HTTP error's body is decoded as ErrorResponse and wrapped
     * in ApiErrorException. The nested call with false catches any failure to decode that body.
     * When it is false, the ResponseException itself becomes the failure, so the caller can still
     * check its status.
     */
    suspend fun <T> withErrorHandling(retryOnAuthError: Boolean, block: suspend () -> Result<T>): Result<T> {
        return try {
            block()
        } catch (e: ResponseException) {
            if (retryOnAuthError) {
                withErrorHandling(false) { Result.failure(ApiErrorException(e.response.body<ErrorResponse>())) }
            } else {
                Result.failure(e)
            }
        } catch (e: NoTransformationFoundException) {
            Result.failure(e)
        } catch (e: UnsupportedContentTypeException) {
            Result.failure(e)
        } catch (e: BadContentTypeFormatException) {
            Result.failure(e)
        } catch (e: DoubleReceiveException) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: ContentConvertException) {
            Result.failure(e)
        } catch (e: NoSuchMethodError) {
            // NoSuchMethodError is an Error rather than an Exception, so it is converted before
            // being placed in the Result.
            Result.failure(NoSuchMethodException(e.message))
        }
    }

    /**
     * Runs inside a request builder. If neither the argument nor the provider yields a token, no
     * Authorization header is sent.
     */
    suspend fun HttpRequestBuilder.defaultHeaders(accessToken: String?) {
        contentType(ContentType.Application.Json)
        // Without an explicit token the provider is asked for one
        (accessToken ?: loginTokenProvider())?.let {
            header(HttpHeaders.Authorization, "Bearer $it")
        }
        header(HttpHeaders.AcceptLanguage, context.getString(R.string.haf_config_language_key2))
    }

    /**
     * Error handling uses false here, so a non-2xx answer reaches the caller as the raw
     * ResponseException with its status instead of an ApiErrorException.
     */
    suspend fun getEntitlementList(deviceId: String?, token: String?): Result<MobileEntitlementMetaDataCollection> = withErrorHandling(false) {
        val response = httpClient.post {
            url("$baseUrl/entitlement")
            defaultHeaders(token)
            deviceId?.let {
                header("x-spf-device-id", it)
            }
            eTagMap.get("eTag")?.let {
                ifNoneMatch(it)
            }
            setBody(EntitlementRequestDto(context.getString(R.string.haf_config_language_key3)))
        }
        val entitlements: MobileEntitlementMetaDataCollection = response.body()
        // Runs only after the body has decoded. If the response has no ETag header, null is passed
        // to the store.
        eTagMap.put("eTag", response.headers[HttpHeaders.ETag])
        Result.success(entitlements)
    }

    /**
     * getUsage, getOrder, getOperations, getOperation and executeOperation follow one pattern: the
     * token comes from the provider, the decoded body is the success value, and HTTP errors become
     * ApiErrorException.
     */
    internal suspend fun getUsage(usageId: String): Result<DynamicUsageBase> = withErrorHandling(true) {
        Result.success(httpClient.get("$baseUrl/usage/$usageId") {
            defaultHeaders(null)
        }.body<DynamicUsageBase>())
    }

    internal suspend fun getOrder(entitlementId: String): Result<OrderResponseDto> = withErrorHandling(true) {
        Result.success(httpClient.get("$baseUrl/entitlement/$entitlementId/order") {
            defaultHeaders(null)
        }.body<OrderResponseDto>())
    }

    internal suspend fun getOperations(usageId: String): Result<OperationsDto> = withErrorHandling(true) {
        Result.success(httpClient.get("$baseUrl/usage/$usageId/operation") {
            defaultHeaders(null)
        }.body<OperationsDto>())
    }

    internal suspend fun getOperation(usageId: String, operationId: String): Result<UsageOperationDto> = withErrorHandling(true) {
        Result.success(httpClient.get("$baseUrl/usage/$usageId/operation/$operationId") {
            defaultHeaders(null)
        }.body<UsageOperationDto>())
    }

    internal suspend fun executeOperation(usageId: String, operation: OperationDto): Result<OperationIdResponseDto> = withErrorHandling(true) {
        Result.success(httpClient.post("$baseUrl/usage/$usageId/operation") {
            defaultHeaders(null)
            setBody(operation)
        }.body<OperationIdResponseDto>())
    }


    object ClientConfigurator: (HttpClientConfig<*>) -> Unit {
        override fun invoke(config: HttpClientConfig<*>) {
            // Request bodies given to setBody and all response bodies are converted as JSON
            // through kotlinx serialization.
            config.install(ContentNegotiation) { json() }
            // An answer other than 2xx is thrown as a ResponseException: withErrorHandling reads its
            // error body, the entitlement list's caller its 304 (list unchanged).
            config.expectSuccess = true
        }
    }

    inner class LoginTokenProvider {
        /**
         * Null is passed as the fallback value. A null token leaves requests without an
         * Authorization header.
         */
        suspend operator fun invoke(): String? = ProviderRegistry.provideConfig(context, "de.talnolor.auth.TOKEN", null)
    }

    class ErrorHandlingCoroutine(@JvmField val e: ResponseException) {
        /**
         * Turns a failed response into a failed Result, as withErrorHandling does when
         * retryOnAuthError is true. If the error body cannot be decoded, invoke throws instead of
         * returning.
         */
        suspend operator fun invoke(): Result<Nothing> {
            // The server's error body is wrapped into the failure
            val errorBody: ErrorResponse? = e.response.body()
            return Result.failure(ApiErrorException(errorBody))
        }
    }
}
