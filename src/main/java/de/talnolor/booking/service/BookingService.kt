/*
 * Wraps the HTTP endpoints of a booking backend and returns each outcome as a Result instead of
 * throwing. Every call joins baseUrl with a fixed path and applies defaultHeaders, which fetches a
 * bearer token from accessTokenProvider on each request. The call then decodes the JSON body into
 * the expected type inside withErrorHandling, which turns the listed Ktor, serialization and IO
 * exceptions into Result.Failure. userAgent, the extra headers map and loggingCallback are shared
 * across all calls, so changes to them affect only requests sent afterwards. On the default
 * client, a response observer passes each request and response to log, which forwards them to the
 * logging callback.
 */
package de.talnolor.booking.service

import de.talnolor.utils.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.DoubleReceiveException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import de.talnolor.utils.logger.RequestLogger
import ellazo.OrderResponseDto
import ellazo.UsageOperationDto

/**
 * The caller may supply an HttpClient; if it does, the JSON, expectSuccess and logging setup below
 * is not applied to it.
 */
class BookingService(
    private val baseUrl: String,
    private val accessTokenProvider: suspend () -> String,
    client: HttpClient? = null
) {
    companion object {
        private const val TAG = "BookingService"
    }

    /**
     * The default client is built only when no client was passed in, so log runs only for requests
     * sent through it.
     */
    val client = client ?: HttpClient(Android) {
        // Statuses outside 2xx throw a ResponseException, which withErrorHandling turns into a Failure.
        expectSuccess = true
        install(ContentNegotiation) {
            // Lenient parsing with ignoreUnknownKeys lets the response DTOs decode even when the
            // backend adds fields they do not declare.
            json(Json { isLenient = true; ignoreUnknownKeys = true })
        }
        install(ResponseObserver) {
            // Runs for every response of the default client and reads loggingCallback at that
            // moment, so a callback set after construction is still used.
            onResponse { log(it) }
        }
    }
    /**
     * Read on every request by defaultHeaders, so a new value applies to the next call.
     */
    var userAgent: String = "Example Booking"
    /**
     * When null, log still reads the response bytes but forwards nothing.
     */
    private var loggingCallback: RequestLogger? = null

    /**
     * Entries added through addHeader are sent with every later request; adding the same key again
     * replaces its value here.
     */
    private val headers = HashMap<String, String>()

    /**
     * Uses the default client, so responses are logged; loggingCallback is assigned after the
     * primary constructor has built that client.
     */
    constructor(baseUrl: String, accessTokenProvider: suspend () -> String, loggingCallback: RequestLogger?) : this(baseUrl, accessTokenProvider) {
        this.loggingCallback = loggingCallback
    }

    /**
     * Passes a null body, which request skips, so no content is set for the GET.
     */
    private suspend inline fun <reified RESP> get(path: String): Result<RESP> =
        request<Any?, RESP>(path, HttpMethod.Get, null)

    /**
     * Sends page and pageSize as query parameters, e.g. page 2 and pageSize 20 give
     * ?page=2&pageSize=20, and decodes the body as RESP.
     */
    private suspend inline fun <reified RESP> getPaged(path: String, page: Int, pageSize: Int): Result<RESP> =
        withErrorHandling {
            val url = "$baseUrl$path"

            val response = client.prepareGet(url) {
                defaultHeaders()
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.execute()
            val body = response.call.body<RESP>()
            Result.Success(body)
        }

    private suspend inline fun <reified REQ, reified RESP> post(path: String, body: REQ): Result<RESP> =
        request(path, HttpMethod.Post, body)

    /**
     * The reified RESP picks the deserializer for the body, so each caller only names the result
     * type.
     */
    private suspend inline fun <reified REQ, reified RESP> request(path: String, httpMethod: HttpMethod, body: REQ): Result<RESP> = withErrorHandling {
        val url = "$baseUrl$path"
        val response = client.request {
            url(url)
            method = httpMethod
            defaultHeaders()

            // setBody is skipped for null, so GET calls through get carry no request body.
            if (body != null) {
                setBody(body)
            }
        }.body<RESP>()
        Result.Success(response)
    }

    internal suspend fun acceptTermsAndConditions(
        accept: Boolean,
        acceptOptional: Boolean,
        channel: String
    ): Result<Unit> = withErrorHandling {
        val now: Instant = Instant.now()
        val formatter = DateTimeFormatter.ISO_INSTANT
        // The same timestamp string is used for every approval field set in this request.
        val timeString = if (formatter == null) now.toString() else formatter.format(now)

        val url = "$baseUrl/v1/customer/mobility-provider-approval"

        val response = client.post(url) {
            defaultHeaders()

            // only accepted approvals carry the time of acceptance
            setBody(AddMobilityProviderApprovalRequestDto(
                socialDataProcessing = timeString.takeIf { accept },
                personalizedAdvertisingDataProcessing = timeString.takeIf { acceptOptional },
                termsAndConditions = MobilityProviderApprovalEntryDto(channel = channel, timestamp = timeString)
            ))
        }
        // With the default client, statuses outside 2xx have already thrown, so this else branch
        // covers other 2xx codes such as 201 or 204.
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
     * Takes effect on the next request, because defaultHeaders reads the map each time.
     */
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    /**
     * The checkId is put into the path as given, and the result of the check is decoded from the
     * POST response.
     */
    internal suspend fun checkIdentityCard(
        checkId: String,
        requestDto: IdentityCardCheckRequestDto,
    ): Result<IdentityCardCheckResultDto> =
        request("/v1/customer/identity-card-checks/$checkId", HttpMethod.Post, requestDto)

    internal suspend fun createBookeeContext(dto: BookeeContextRequestDto): Result<BookeeContextResponseDto> {
        val url = "$baseUrl/v1/context/bookee"

        return withErrorHandling {
            val response = client.post(url) {
                defaultHeaders()
                setBody(dto)
            }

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
                    // Each context entry becomes a prefixed header, e.g. key source with value app
                    // is sent as x-ctx-source: app.
                    orderContext.forEach { (key, value) -> append("x-ctx-$key", value) }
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
                // EmptyContent sends the POST with no body while still going through the normal
                // request pipeline.
                setBody(EmptyContent)
                defaultHeaders()
            }.run {
                // Only a plain 200 OK counts as a confirmed order
                when (status) {
                    // A non-2xx status throws before this point on the default client, and
                    // withErrorHandling maps it.
                    HttpStatusCode.OK -> Result.Success(Unit)
                    else -> Result.Failure(ServiceErrorException(null))
                }
            }
        }
    }

    /**
     * Adds the JSON content type, the user agent, the configured extra headers
     * and the bearer token to the request.
     */
    suspend fun defaultHeaders(requestBuilder: HttpRequestBuilder) {
        requestBuilder.contentType(ContentType.Application.Json)
        requestBuilder.header(HttpHeaders.UserAgent, userAgent)
        // header() appends rather than replaces, so an extra header with the same name as
        // User-Agent or Authorization gives the request two values.
        headers.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        // The provider is called on each request, so a refreshed token is picked up without
        // rebuilding the service; an exception it throws is caught by withErrorHandling only if it
        // is one of the listed types.
        requestBuilder.header(HttpHeaders.Authorization, "Bearer " + accessTokenProvider())
    }

    /**
     * The member defaultHeaders(HttpRequestBuilder) and this extension would have the same JVM
     * signature, so the extension gets a different JVM name.
     */
    @JvmName("defaultHeadersOf")
    private suspend fun HttpRequestBuilder.defaultHeaders() = defaultHeaders(this)

    internal suspend fun executeOperation(usageId: String, dto: OperationDto): Result<OperationIdResponseDto> {
        val url = "${baseUrl}/v1/usage/$usageId/operation"
        return withErrorHandling {
            val httpResponse = client.post {
                url(url)
                defaultHeaders(this)
                setBody(dto)
            }.body<OperationIdResponseDto>()
            Result.Success(httpResponse)
        }
    }

    internal suspend fun flashVehicle(vehicleId: String, code: String): Result<Unit> {
        val url = "${baseUrl}/v1/bookee/vehicle-flash"
        val dto = FlashVehicleRequestDto(vehicleId, code)
        return withErrorHandling {
            val httpResponse = client.post {
                url(url)
                defaultHeaders(this)
                setBody(dto)
            }.body<Unit>()
            Result.Success(httpResponse)
        }
    }

    internal suspend fun getBookingList(pageNumber: Int, pageSize: Int): Result<OrdersListResponseDto> {
        val url = buildString {
            append(baseUrl)
            append("/v1/order")
        }

        return withErrorHandling {
            // Both paged lists are always requested in descending order; orderBy is sent as the
            // string form of OrderBy.DESC.
            val pageRequest = PageRequestDto(pageNumber, pageSize, OrderBy.DESC)
            val body = client.get(url) {
                defaultHeaders(this)
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }.body<OrdersListResponseDto>()
            Result.Success(body)
        }
    }

    internal suspend fun getInvoice(orderNumber: String, invoiceNumber: String): Result<InvoicePdfResponseDto> {
        // For order A1 and invoice 7 the path becomes /v1/invoice/A1/provider/7/url.
        val url = buildString {
            append(baseUrl)
            append("/v1/invoice/")
            append(orderNumber)
            append("/provider/")
            append(invoiceNumber)
            append("/url")
        }

        return withErrorHandling {
            val body = client.request {
                url(url)
                method = HttpMethod.Get
                defaultHeaders(this)
            }.body<InvoicePdfResponseDto>()
            Result.Success(body)
        }
    }

    fun getLoggingCallback(): RequestLogger? = loggingCallback

    internal suspend fun getMobilityOverview(
        pageNumber: Int,
        pageSize: Int
    ): Result<MobilityOverviewResponse> {
        val url = buildString {
            append(baseUrl)
            append("/v1/usage/mobility-overview")
        }

        return withErrorHandling {
            val pageRequest = PageRequestDto(pageNumber, pageSize, OrderBy.DESC)
            val body = client.get(url) {
                defaultHeaders(this)
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }.body<MobilityOverviewResponse>()
            Result.Success(body)
        }
    }

    @Suppress("MagicNumber")
    internal suspend fun getOffer(
        dto: OfferRequestDto,
    ): Result<OfferResponseDto> {
        val fullUrl = "$baseUrl/v1/offer"
        val result: Result<OfferResponseDto> = withErrorHandling {
            Result.Success(
                client.request {
                    url(fullUrl)
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    setBody(dto)
                }.body<OfferResponseDto>()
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
                client.request {
                    url(fullUrl)
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }.body<ParametersResponseDto>()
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
        // Only a Success yields text; any Failure returns null and drops its cause.
        return when(result){
            is Result.Success -> {
                val data = result.data
                // For provider tier the result reads "tier": followed by the JSON object, a
                // key-value fragment to be placed inside an outer JSON object; encoding uses the
                // default Json instance, not the lenient one configured on the client.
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
                client.request {
                    url(fullUrl)
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }.body<UsageOperationDto>()
            )
        }
        return result
    }

    internal suspend fun getPaymentList(page: Int, pageSize: Int): Result<InvoiceGroupPaymentOverviewResponse> {
        val url = "$baseUrl/v1/invoice/payment-overview"

        return withErrorHandling {
            val pageRequest = PageRequestDto(page, pageSize, OrderBy.DESC)
            val body = client.get(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }.body<InvoiceGroupPaymentOverviewResponse>()

            Result.Success(body)
        }
    }

    internal suspend fun getUsage(usageId: String): Result<UsageDto> {
        val url = "$baseUrl/v1/usage/$usageId"

        return withErrorHandling {
            val body = client.request {
                url(url)
                method = HttpMethod.Get
                defaultHeaders()
            }.body<UsageDto>()

            Result.Success(body)
        }
    }

    internal suspend fun getUsagesOfBookings(bookingIds: List<String>): Result<UsageListDto> {
        return withErrorHandling {
            // The backend receives false together with the booking ids; the ids are sent in the
            // given order.
            val dto = BookingIdsRequestDto(false, bookingIds)

            val url = "$baseUrl/v1/usage/bookingIds"

            // This inner block already turns the listed exceptions into a Failure, so the outer
            // withErrorHandling returns that Result unchanged.
            withErrorHandling {
                val body = client.request {
                    url(url)
                    method = HttpMethod.Post
                    defaultHeaders()
                    setBody(dto)
                }.body<UsageListDto>()

                Result.Success(body)
            }
        }
    }

    suspend fun log(response: HttpResponse) {
        val timestamp = System.currentTimeMillis()
        // Timestamp 1000 on thread 7 gives the id 1000_7, which links the logRequest and
        // logResponse calls for one exchange.
        val requestId = "${timestamp}_${Thread.currentThread().id}"
        val requestHeaders = HashMap<String, List<String>>()
        val requestUrl = response.call.request.url.toString()
        // Only text bodies are logged; other content types pass null as the request body.
        val requestBody = (response.call.request.content as? TextContent)?.text

        // HttpRequest Headers abrufen
        for ((key, value) in response.call.request.headers.entries()) {
            // Headers are copied into a plain map, and a header with several values keeps all of
            // them as a list.
            requestHeaders[key] = value
        }

        loggingCallback?.logRequest(
            timestamp,
            requestId,
            requestUrl,
            requestBody,
            response.call.request.method.value,
            requestHeaders
        )

        // The response bytes are read in full here, before being handed to the callback.
        val content = response.readBytes()
        val responseHeaders = HashMap<String, List<String>>()

        // HttpResponse Headers abrufen
        for ((key, value) in response.headers.entries()) {
            responseHeaders[key] = value
        }

        loggingCallback?.logResponse(requestId, content, responseHeaders)
    }

    fun logOfferParameters() {
        GlobalScope.launch {
            // The four providers are requested one after another in this coroutine; a provider
            // whose request fails adds the text null to the joined string.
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
            // The OrderRequest is sent as the JSON body, and only the order number is decoded from
            // the reply.
            Result.Success(client.request(url) {
                method = HttpMethod.Post
                defaultHeaders()
                setBody(request)
            }.body<OrderNumberDto>())
        }
    }

    /**
     * Exceptions that are not listed here, such as coroutine cancellation, pass through to the
     * caller.
     */
    suspend fun <T> withErrorHandling(block: suspend () -> Result<T>): Result<T> =
        try {
            block()
        } catch (originalException: ResponseException) {
            // The failure is built inside another withErrorHandling, so a listed exception thrown
            // while reading the error body also ends as a Failure.
            withErrorHandling {
                // If the error body decodes as ErrorDto, the failure carries it as a
                // ServiceErrorException; otherwise the original ResponseException is kept.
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
        } catch (originalException: SerializationException) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: DoubleReceiveException) {
            // there was something returned, but not the expected data
            Result.Failure(originalException)
        } catch (originalException: IOException) {
            // no connection
            Result.Failure(originalException)
        } catch (originalError: NoSuchMethodError) {
            // The Error is converted to an Exception with the same message, so callers receive it
            // as an ordinary Failure.
            Result.Failure(NoSuchMethodException(originalError.message))
        }

    suspend fun ResponseException.parseServiceError(): ErrorDto? {

        return try {
            // Any Exception while decoding, such as a body that is not ErrorDto JSON, gives null;
            // Errors still propagate.
            return response.call.body<ErrorDto>()
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Only the first entry of errorDto.errors is used for title, description and message.
     */
    class ServiceErrorException(val errorDto: ErrorDto? = null) : Exception() {
        val title = errorDto?.errors?.firstOrNull()?.title
        val description = errorDto?.errors?.firstOrNull()?.description
        override val message: String
            get() = errorDto?.errors?.firstOrNull()?.run {
                // The message takes the first non-null of title, description and code; an entry
                // with only a code yields that code, and a null DTO or an empty list yields
                // unknown error.
                title ?: description ?: code
            } ?: "unknown error"
    }

}
