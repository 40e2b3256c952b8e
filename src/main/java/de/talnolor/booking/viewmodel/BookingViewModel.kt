/*
 * Base ViewModel that books one service offer. It fetches an offer (optionally reusing a cached
 * one), places an order for it, repeatedly confirms the order and polls its status, and finally
 * publishes the order number as a one-shot event. The call chain is performOrderRequest →
 * orderFlow → provideServiceOffer → continueOrderFlow(OrderRequest) →
 * continueOrderFlow(OrderNumberDto) → confirmOrderAndGetStatus → getStatus →
 * continueOrderFlow(String). Order failures are sorted into internal and external error codes, and
 * each case is turned into an ErrorMessage event for the UI. Subclasses supply offerRequestDto,
 * which is shared by every request and resource lookup, and they may switch on offer caching.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import android.os.Build
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import ellazo.Error
import de.talnolor.booking.service.ErrorDto
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.OfferResponseDto
import de.talnolor.booking.service.OrderItemRequestDto
import de.talnolor.booking.service.OrderNumberDto
import de.talnolor.booking.service.OrderRequest
import de.talnolor.booking.service.ServiceOfferDto
import de.talnolor.utils.Result
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.ServiceViewModel

/**
 * Abstract: a subclass must provide offerRequestDto and may override allowServiceOfferCaching,
 * orderFlow, setBookingContext and the String overload of continueOrderFlow.
 */
abstract class BookingViewModel(application: Application, service: BookingService) : ServiceViewModel<BookingService>(application, service) {

    /**
     * Written on every successful offer fetch, even when caching is off, but read only when
     * allowServiceOfferCaching is true. It is reset by clearServiceOfferCache, which
     * setBookingContext also calls.
     */
    private var cachedServiceOffer: ServiceOfferDto? = null

    /**
     * Wrapped in Event so each order number is handled once by the observer.
     */
    private val _orderNumber = MutableLiveData<Event<String>>()
    val orderNumber: LiveData<Event<String>> get() = _orderNumber

    /**
     * Carries every user-facing booking failure built by the handleError… and handle…Error helpers
     * below.
     */
    private val _bookingError = MutableLiveData<Event<ErrorMessage>>()
    val bookingError: LiveData<Event<ErrorMessage>> get() = _bookingError

    /**
     * [LiveData] which contains true if the ViewModel is in an error state. False otherwise.
     */
    val errorVisible : LiveData<Boolean> = multiMapLiveData(loading, error) { isLoading, currentError -> isLoading != true && currentError != null }

    /**
     * With the default false, provideServiceOffer ignores the cache and calls getOffer every time.
     */
    open val allowServiceOfferCaching: Boolean
        get() = false
    /**
     * Shared request data: providerId feeds resource lookups, terms acceptance and flash,
     * vehicleId feeds flash, and setBookingContext changes bookingContext.
     */
    internal abstract val offerRequestDto: OfferRequestDto

    /**
     * Orders only the first service offer, as a single order item. If no offer is available, the
     * flow stops here because provideServiceOffer has already reported the error.
     */
    open suspend fun orderFlow() {
        provideServiceOffer()?.let { serviceOffer ->
            continueOrderFlow(OrderRequest(orderItems = listOf(OrderItemRequestDto(serviceOffer.offerId))))
        }
    }

    /**
     * Last step of the chain, reached only after the order status came back ORDER_COMPLETED. By
     * default it just publishes the number. Overload resolution picks this version for a String
     * argument.
     */
    open suspend fun continueOrderFlow(orderNumber: String) {
        _orderNumber.setEvent(orderNumber)
    }

    /**
     * Lazy, so it is resolved once from the string resource "haf_xbook_provider_<providerId>" and
     * does not change if providerId changes later. getIdentifier returns 0 when no such resource
     * exists, which yields "UNKNOWN".
     */
    private val providerName: String by lazy {
        val providerNameIdentifier = appContext.resources.getIdentifier("haf_xbook_provider_${offerRequestDto.providerId}", "string", appContext.packageName)
        if (providerNameIdentifier > 0) {
            appContext.getString(providerNameIdentifier) ?: "UNKNOWN"
        } else {
            "UNKNOWN"
        }
    }

    /**
     * The cache is cleared because a cached offer was fetched for the previous context.
     */
    open fun setBookingContext(bookingContext: String) {
        offerRequestDto.bookingContext = bookingContext

        clearServiceOfferCache()
    }

    fun clearServiceOfferCache() {
        cachedServiceOffer = null
    }

    fun performOrderRequest() {
        // Failures inside the flow are reported through the error handlers rather than thrown
        // here.
        launchWithLoadingIndicator { orderFlow() }
    }

    /**
     * Returns null after reporting an error, and callers rely on that to stop the flow.
     */
    internal suspend fun provideServiceOffer(): ServiceOfferDto? {
        // takeIf turns the cached value into null when caching is disabled, so the elvis falls
        // through to a fresh fetch.
        val serviceOffer: ServiceOfferDto? = cachedServiceOffer?.takeIf { allowServiceOfferCaching } ?: run {
            val result = service.getOffer(offerRequestDto)

            when (result) {
                is Result.Failure -> {
                    handleError(result)
                    null
                }
                is Result.Success<OfferResponseDto> -> {
                    // Picks the first service offer of the first offer. For example, offers = []
                    // gives null, which stores null in the cache and reports "Error while
                    // retrieving offers.".
                    result.data.offers
                            ?.firstOrNull()
                            ?.serviceOffers
                            ?.firstOrNull().also {
                                cachedServiceOffer = it
                            } ?: run {
                        handleError("Error while retrieving offers.")
                        null
                    }
                }
            }
        }

        return serviceOffer
    }

    /**
     * A failed placement goes to the internal/external error classification, and a success
     * continues with the returned order number DTO.
     */
    suspend fun continueOrderFlow(orderRequest: OrderRequest) {
        val result = service.placeOrder(orderRequest)

        when (result) {
            is Result.Failure -> handleOrderRequestError(result)
            is Result.Success<OrderNumberDto> -> continueOrderFlow(result.data)
        }
    }

    suspend fun continueOrderFlow(orderNumber: OrderNumberDto) {
        // A missing order number and a failed confirmation are reported with different messages.
        orderNumber.orderNumber?.let { orderNumberResponse ->
            if (confirmOrderAndGetStatus(orderNumberResponse)) {
                continueOrderFlow(orderNumberResponse)
            } else {
                handleError("Getting order status failed.")
            }
        } ?: run {
            handleError("Invalid order number.")
        }
    }

    private fun handleOrderRequestError(result: Result.Failure) {
        // Only a ServiceErrorException that carries an errorDto is classified. Any other failure
        // is passed to the generic handleError.
        when (val exception = result.exception) {
            is BookingService.ServiceErrorException -> {
                // When errorDto is null the failure is reported as a general error. Any code that isExternalError
                // does not list takes priority as an internal error, even if external codes are
                // also present.
                exception.errorDto?.run {
                    if (hasInternalErrors(this)) {
                        handleInternalError(firstInternalError(this))
                    } else {
                        handleExternalError(exception)
                    }
                } ?: handleError(result)
            }
            else -> {
                handleError(result)
            }
        }
    }

    /**
     * Polls every GET_ORDER_STATUS_RETRY_DELAY ms until the status is ORDER_COMPLETED, ORDER_VALID
     * or ORDER_FAILED. Failed calls, null statuses and any other status are retried. There is no
     * retry limit, so the loop ends only on one of those statuses or when the coroutine is
     * cancelled at delay.
     */
    suspend fun getStatus(orderNumber: String): String {
        do {
            val result = service.getOrderStatus(orderNumber)
            val status = when (result) {
                is Result.Failure -> null
                is Result.Success -> result.data.status ?: null
            }
            // The return inside run leaves getStatus itself, not just the lambda.
            status?.takeIf { it == ORDER_COMPLETED || it == ORDER_VALID || it == ORDER_FAILED }?.run { return this }

            delay(GET_ORDER_STATUS_RETRY_DELAY)
        } while (true)
    }

    //Returns true if order is confirmed
    suspend fun confirmOrderAndGetStatus(orderNumber: String): Boolean {
        // ORDER_VALID means the order is not yet completed, so it is confirmed again. For example,
        // statuses VALID, VALID, COMPLETED cause three confirmOrder calls and return true, while
        // ORDER_FAILED returns false. The result of confirmOrder is not checked and only the
        // polled status counts.
        do {
            service.confirmOrder(orderNumber)

            delay(AFTER_CONFIRM_ORDER_DELAY)

            val status = getStatus(orderNumber)

            if (status == ORDER_VALID) {
                continue
            } else {
                return status == ORDER_COMPLETED
            }
        } while (true)
    }

    /**
     * On success the whole order flow restarts. On failure the generic stage-1 message is shown.
     */
    fun performTermsAndConditionsRequest(termsAndConditionChecked: Boolean, dataTransferAccepted: Boolean) {
        launchWithLoadingIndicator {
            val providerId = offerRequestDto.providerId

            val result = service.acceptTermsAndConditions(termsAndConditionChecked, dataTransferAccepted, providerId)
            when (result) {
                is Result.Failure -> handleErrorStage1()
                is Result.Success -> orderFlow()
            }
        }
    }

    /**
     * Fire-and-forget in viewModelScope, and the service result is ignored. The returned Job lets
     * the caller join or cancel it.
     */
    fun flash(): Job = viewModelScope.launch {
        val providerId = offerRequestDto.providerId
        val vehicleId = offerRequestDto.vehicleId

        service.flashVehicle(providerId, vehicleId)
    }

    /**
     * An error counts as internal exactly when isExternalError rejects it, including errors with a
     * null code.
     */
    private fun hasInternalErrors(errorDto: ErrorDto): Boolean {
        val hasErrors = errorDto.errors.any { !isExternalError(it) }
        return hasErrors
    }

    /**
     * Nullable only by type. It is called after hasInternalErrors returned true, so a match
     * exists.
     */
    private fun firstInternalError(errorDto: ErrorDto): Error? {
        return errorDto.errors.firstOrNull { !isExternalError(it) }
    }

    /**
     * && binds tighter than ||, so FAILED_TO_CALL_XBOOK is external only with one of the four
     * listed subCodes. For example, FAILED_TO_CALL_XBOOK with a null subCode is internal, while
     * the other nine codes are external whatever their subCode.
     */
    private fun isExternalError(error: Error) =
            error.code == FAILED_TO_CALL_XBOOK && (
                error.subCode == BOOKEE_NOT_AVAILABLE ||
                error.subCode == BOOKEE_LIMIT_REACHED ||
                error.subCode == LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE ||
                error.subCode == ILLEGAL_PARAMETER_IN_REQUEST
            ) ||
                    error.code == MISSING_PROVIDER_APPROVAL ||
                    error.code == CUSTOMER_BLOCKED ||
                    error.code == AGE_VALIDATION_FAILED ||
                    error.code == DATA_TRANSFER_NOT_ACCEPTED ||
                    error.code == DRIVERS_LICENSE_VALIDATION_FAILED ||
                    error.code == PASSPORT_VALIDATION_FAILED ||
                    error.code == PAYMENT_DATA_MISSING ||
                    error.code == TERMS_AND_CONDITION_NOT_ACCEPTED ||
                    error.code == TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE

    /**
     * first throws if nothing matches. The caller checks first that the code is among the
     * collected codes.
     */
    private fun getExternalError(errorDto: ErrorDto, errorCode: String): Error {
        return errorDto.errors.first { it.code == errorCode }
    }

    private fun handleInternalError(error: Error?) {
        // Builds a suffix for the message. Code "E1" with subCode "S2" gives " (E1, S2)", code
        // "E1" alone gives " (E1)", and a null error or code gives "".
        val errorCode = error?.code?.let { " ($it${error.subCode?.let { ", $it" } ?: ""})" } ?: ""
        appContext.run {
            val message = getString(R.string.haf_xbook_error_internal, errorCode)
            val orderError = ErrorMessage(
                    message = message,
                    firstButton = getString(R.string.haf_xbook_error_ok),
                    errorType = ErrorType.TRY_AGAIN_LATER
            )
            _bookingError.setEvent(orderError)
        }
    }

    /**
     * Reached only when every error is external. The first matching when branch wins, so codes
     * [AGE_VALIDATION_FAILED, TERMS_AND_CONDITION_NOT_ACCEPTED] show only the stage-2 profile
     * dialog.
     */
    private fun handleExternalError(serviceException: BookingService.ServiceErrorException) {
        serviceException.errorDto?.run {
            val errors = errors
            // Errors without a code are dropped from the list used for matching.
            val errorCodes = errors.mapNotNull { it.code }

            when {
                errorCodes.contains(FAILED_TO_CALL_XBOOK) -> {
                    val errorDetails = getExternalError(this, FAILED_TO_CALL_XBOOK)
                    // Uses the subCode of the first FAILED_TO_CALL_XBOOK error. Since all errors
                    // here are external, the else branch covers BOOKEE_LIMIT_REACHED and
                    // LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE.
                    when (errorDetails.subCode) {
                        ILLEGAL_PARAMETER_IN_REQUEST -> handleWrongParameter()
                        BOOKEE_NOT_AVAILABLE -> handleError(serviceException)
                        else -> handleNamedExternalError(FAILED_TO_CALL_XBOOK, errorDetails.subCode)
                    }
                }
                errorCodes.contains(MISSING_PROVIDER_APPROVAL) -> handleNamedExternalError(MISSING_PROVIDER_APPROVAL)
                errorCodes.contains(CUSTOMER_BLOCKED) -> handleNamedExternalError(CUSTOMER_BLOCKED)
                // This code gets the same generic message that a failed terms acceptance produces.
                errorCodes.contains(TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE) -> handleErrorStage1()
                errorCodes.contains(AGE_VALIDATION_FAILED) || errorCodes.contains(PAYMENT_DATA_MISSING) -> handleErrorStage2(errorCodes)
                errorCodes.contains(DRIVERS_LICENSE_VALIDATION_FAILED) || errorCodes.contains(PASSPORT_VALIDATION_FAILED) -> handleErrorStage3(errorCodes)
                errorCodes.contains(TERMS_AND_CONDITION_NOT_ACCEPTED) || errorCodes.contains(DATA_TRANSFER_NOT_ACCEPTED) -> handleErrorStage4(errorCodes)
                else -> handleError(serviceException)
            }
        }
    }

    /**
     * No buttons are set, and the dialog is told apart only by ErrorType.MISSING_PIN.
     */
    private fun handleWrongParameter() {
        appContext.run {
            val message = getString(R.string.haf_xbook_error_general)
            val orderError = ErrorMessage(
                    message = message,
                    errorType = ErrorType.MISSING_PIN
            )
            _bookingError.setEvent(orderError)
        }
    }

    private fun handleNamedExternalError(errorGroup: String? = null, errorCode: String? = null) {
        // The resource name joins group and optional code. For example, CUSTOMER_BLOCKED gives
        // "haf_xbook_error_CUSTOMER_BLOCKED", and FAILED_TO_CALL_XBOOK with BOOKEE_LIMIT_REACHED
        // gives "haf_xbook_error_FAILED_TO_CALL_XBOOK_BOOKEE_LIMIT_REACHED". A missing resource
        // falls back to the general error text.
        val stringIdentifier = appContext.resources.getIdentifier("haf_xbook_error_${errorGroup}${errorCode?.let { "_$it" } ?: ""}", "string", appContext.packageName)
        val message: String = appContext.getString(if (stringIdentifier != 0) stringIdentifier else R.string.haf_xbook_error_general)
        appContext.run {
            val orderError = ErrorMessage(
                    message = message,
                    firstButton = getString(R.string.haf_xbook_error_ok),
                    errorType = ErrorType.TRY_AGAIN_LATER
            )
            _bookingError.setEvent(orderError)
        }
    }

    private fun handleErrorStage1() {
        appContext.run {
            val message = getString(R.string.haf_xbook_error_general)
            val orderError = ErrorMessage(
                    message = message,
                    firstButton = getString(R.string.haf_xbook_error_ok),
                    errorType = ErrorType.TRY_AGAIN_LATER
            )
            _bookingError.setEvent(orderError)
        }
    }

    /**
     * Lists one detail line per missing profile item. Cancel, retry and to-profile go in the first
     * three button slots.
     */
    private fun handleErrorStage2(errorCodes: List<String>) {
        val errorMessageDetails = mutableListOf<String>()
        if (errorCodes.contains(AGE_VALIDATION_FAILED)) errorMessageDetails.add(appContext.getString(R.string.haf_xbook_error_details_age_validation))
        if (errorCodes.contains(PAYMENT_DATA_MISSING)) errorMessageDetails.add(appContext.getString(R.string.haf_xbook_error_details_payment_data))
        appContext.run {
            val message = getString(R.string.haf_xbook_error_profile_incomplete, providerName)
            val orderError = ErrorMessage(
                    message = message,
                    messageDetails = errorMessageDetails,
                    firstButton = getString(R.string.haf_xbook_error_cancel),
                    secondButton = getString(R.string.haf_xbook_error_retry),
                    thirdButton = getString(R.string.haf_xbook_error_to_profile),
                    errorType = ErrorType.MISSING_PROFILE_DATA
            )
            _bookingError.setEvent(orderError)
        }
    }

    /**
     * Uses the fourth button slot for validate and leaves the second and third empty.
     */
    private fun handleErrorStage3(errorCodes: List<String>) {
        val errorMessageDetails = mutableListOf<String>()
        if (errorCodes.contains(DRIVERS_LICENSE_VALIDATION_FAILED)) errorMessageDetails.add(appContext.getString(R.string.haf_xbook_error_details_driving_license))
        if (errorCodes.contains(PASSPORT_VALIDATION_FAILED)) errorMessageDetails.add(appContext.getString(R.string.haf_xbook_error_details_passport))
        appContext.run {
            val message = getString(R.string.haf_xbook_error_validation, providerName)
            val orderError = ErrorMessage(
                    message = message,
                    messageDetails = errorMessageDetails,
                    firstButton = getString(R.string.haf_xbook_error_cancel),
                    fourthButton = getString(R.string.haf_xbook_error_validate),
                    errorType = ErrorType.MISSING_VALIDATION
            )
            _bookingError.setEvent(orderError)
        }
    }

    /**
     * Each unaccepted condition becomes its own agreement entry. The terms entry embeds the
     * provider's terms URL, and the raw codes are passed along so the observer knows which
     * conditions are missing.
     */
    private fun handleErrorStage4(errorCodes: List<String>) {
        val conditionAgreements = mutableListOf<String>()
        if (errorCodes.contains(TERMS_AND_CONDITION_NOT_ACCEPTED)) conditionAgreements.add(appContext.getString(R.string.haf_xbook_error_details_terms_and_conditions, providerName, getTermsAndConditionsUrl()))
        if (errorCodes.contains(DATA_TRANSFER_NOT_ACCEPTED)) conditionAgreements.add(appContext.getString(R.string.haf_xbook_error_details_data_transfer, providerName))
        appContext.run {
            val message = getString(R.string.haf_xbook_error_accept_conditions, providerName)
            val orderError = ErrorMessage(
                    message = message,
                    conditionAgreements = conditionAgreements,
                    firstButton = getString(R.string.haf_xbook_error_cancel),
                    secondButton = getString(R.string.haf_xbook_error_continue),
                    errorType = ErrorType.MISSING_TERMS_CONDITIONS,
                    errorCodes = errorCodes
            )
            _bookingError.setEvent(orderError)
        }
    }

    /**
     * Looks up the string resource "haf_xbook_url_agb_<providerId>" and yields an empty string
     * when it does not exist.
     */
    private fun getTermsAndConditionsUrl(): String {
        val urlIdentifier = appContext.resources.getIdentifier("haf_xbook_url_agb_${offerRequestDto.providerId}", "string", appContext.packageName)
        return if (urlIdentifier > 0) appContext.getString(urlIdentifier) ?: "" else ""
    }

    /**
     * Only the HTML-parsed forms of message and conditionAgreements are kept, and the raw strings
     * are not stored.
     */
    class ErrorMessage(message: String, messageDetails: List<String> = listOf(), conditionAgreements: List<String> = listOf(), val firstButton: String? = null, val secondButton: String? = null, val thirdButton: String? = null, val fourthButton: String? = null, val errorType: ErrorType, val errorCodes: List<String>? = null) {
        val message: CharSequence
        val conditions: List<CharSequence>

        init {
            // Details become list items appended to the message. For example, ["a", "b"] gives
            // message + "<li>a<li>b". An empty list still appends the bare prefix "<li>".
            val content = message + messageDetails.joinToString(prefix = "<li>", separator = "<li>")
            // API 24 and newer use the flag-taking overload, while older versions need the
            // deprecated one-argument overload.
            this.message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION") Html.fromHtml(content)
            }

            // Each agreement is parsed separately so the UI can present them one by one.
            conditions = conditionAgreements.map {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") Html.fromHtml(it)
                }
            }
        }
    }

    companion object {

        //Periodic check of order status. All times in millis.
        const val AFTER_CONFIRM_ORDER_DELAY = 1000L
        /**
         * Wait between two status polls in getStatus, whereas AFTER_CONFIRM_ORDER_DELAY is the
         * wait after each confirmOrder call.
         */
        const val GET_ORDER_STATUS_RETRY_DELAY = 2000L

        /**
         * The only status values at which getStatus stops polling.
         */
        const val ORDER_VALID = "ORDER_VALID"
        const val ORDER_COMPLETED = "ORDER_COMPLETED"
        const val ORDER_FAILED = "ORDER_FAILED"

        /**
         * Treated as external, but mapped to the generic stage-1 message.
         */
        const val TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE = "TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE"

        /**
         * Subcodes, compared against Error.subCode only together with FAILED_TO_CALL_XBOOK.
         */
        const val BOOKEE_NOT_AVAILABLE = "BOOKEE_NOT_AVAILABLE"
        const val BOOKEE_LIMIT_REACHED = "BOOKEE_LIMIT_REACHED"
        const val LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE = "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE"
        const val ILLEGAL_PARAMETER_IN_REQUEST = "ILLEGAL_PARAMETER_IN_REQUEST"

        /**
         * Top-level codes compared against Error.code. Each of these except FAILED_TO_CALL_XBOOK
         * is external regardless of its subCode.
         */
        const val MISSING_PROVIDER_APPROVAL = "MISSING_PROVIDER_APPROVAL"
        const val FAILED_TO_CALL_XBOOK = "FAILED_TO_CALL_XBOOK"
        const val CUSTOMER_BLOCKED = "CUSTOMER_BLOCKED"
        const val AGE_VALIDATION_FAILED = "AGE_VALIDATION_FAILED"
        const val DATA_TRANSFER_NOT_ACCEPTED = "DATA_TRANSFER_NOT_ACCEPTED"
        const val DRIVERS_LICENSE_VALIDATION_FAILED = "DRIVERS_LICENSE_VALIDATION_FAILED"
        const val PASSPORT_VALIDATION_FAILED = "PASSPORT_VALIDATION_FAILED"
        const val PAYMENT_DATA_MISSING = "PAYMENT_DATA_MISSING"
        const val TERMS_AND_CONDITION_NOT_ACCEPTED = "TERMS_AND_CONDITION_NOT_ACCEPTED"
    }
}
