/*
 * Holds the state behind a booking details screen and keeps it current through coroutines on
 * viewModelScope. fetchOrder loads the order for bookingId into order, and runOperation and
 * updateUsage then query the service by that order's id, writing operationIds, usageStatus,
 * usageDetails, usagePrice and bookingDetails. The many mapped LiveData fields turn these raw
 * values into titles, texts and enabled flags. pollUsage and pollElapsedTime each loop until
 * usageStatusLive reports a finished state. executeOperation sends one request and then refreshes
 * operations and usage.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toStringWithLeadingZeros
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import kotlin.math.max
import kotlin.Unit

open class BookingDetailsViewModel(
    application: Application,
    val service: SpfService
) : AndroidViewModel(application) {
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<Event<String?>>()
    open val formatter: ContextAwareScreen = ContextAwareScreen(application)

    val bookingDetails = MutableLiveData<DynamicUsageBase>()
    /**
     * Null when there are no details or their properties are not a BookingPropertiesBase.
     */
    private val usageProperties = mapLiveData(bookingDetails) { it?.descriptor?.properties as? BookingPropertiesBase }
    val order = MutableLiveData<Order>()
    private val orderDetails = mapLiveData(order) { it?.orderData }

    /**
     * runs the usage requests, cancelling a previous one
     */
    val usageRunner = ControlledRunner<Unit>()
    /**
     * runs the operations requests, cancelling a previous one
     */
    val operationRunner = ControlledRunner<Unit>()
    val usageStatus = MutableLiveData<UsageState>()
    val usageDetails = MutableLiveData<BookingStatus>()
    val usagePrice = MutableLiveData<UsagePrice>()

    val operationIds = MutableLiveData<List<String>>()
    val operationName = MutableLiveData<String?>(null)
    val executing = MutableLiveData(false)
    @Suppress("UNCHECKED_CAST")
    val canOperate = multiMapLiveData(order, loading, errorMessage, CancelEventGate) as LiveData<Boolean>
    /**
     * Derived from the same loading and errorMessage sources as canOperate, but without order.
     */
    val canRetry = multiMapLiveData(loading, errorMessage, EventPendingGate)

    val finishEvent = MutableLiveData<Event<Unit>>()

    init {
        // the mapped result is not kept
        mapLiveData(order) { it?.id() }
    }

    val bookingTitle = mapLiveData(bookingDetails) { details ->
        formatter.formatTitle(details?.provider)
    }
    val bookingStatus = mapLiveData(bookingDetails, ItemNotBlankMapper)
    @Suppress("UNCHECKED_CAST")
    val orderTitle = mapLiveData(bookingDetails, ItemExtractor) as LiveData<String?>
    val orderTitleText = mapLiveData(order) { order -> getOrderTitle(order) }
    /**
     * usageStatus is only a trigger here: the price text is recomputed on each status change, and
     * the status itself is ignored.
     */
    val priceText = multiMapLiveData(usagePrice, usageStatus) { price, _ ->
        formatter.formatPrice(price?.priceValue, price?.priceCurrency)
    }

    val _elapsedSeconds = MutableLiveData<Int>()
    val elapsedText = mapLiveData(_elapsedSeconds) { elapsed ->
        elapsed?.let {
            // For 3725 seconds this gives hours 1, minutes 2 and seconds 5. For 125 seconds hours
            // is 0, so no hours prefix is added.
            val hours = it / 3600
            val minutes = it / 60 % 60
            val seconds = it % 60
            // hours are only shown when not zero
            val hoursPrefix = hours.takeIf { value -> value != 0 }?.let { value -> "$value:" } ?: ""
            hoursPrefix + minutes.toStringWithLeadingZeros(2) + ":" + seconds.toStringWithLeadingZeros(2)
        }
    }
    val startTimeMillis = MutableLiveData<Long>()
    val endTimeMillis = MutableLiveData<Long>()

    /**
     * Like priceText, usageStatus only triggers a recompute. The text is empty when there are no
     * usage properties.
     */
    val durationText = multiMapLiveData(usageProperties, usageStatus) { properties, _ ->
        properties?.run {
            val durationMinutes = parseMillis(startTime)?.let { start ->
                parseMillis(endTime)?.let { end ->
                    (max(end - start + 60000, 0L) / (1000 * 60)).toInt()
                }
            }
            formatter.formatDuration(durationMinutes)
        } ?: ""
    }
    /**
     * Same object as startTimeMillis, not a copy.
     */
    val startTimeLive = startTimeMillis

    val usageStatusLive: LiveData<UsageState?> = usageStatus

    val usageDisplay = mapLiveData(bookingDetails, ItemMiddleMapper)
    val usageDisplayDetails = mapLiveData(bookingDetails, ItemTrailingMapper)
    val hasOperation = multiMapLiveData(usageDisplay, usageDisplayDetails, BothBlankCheck)
    val usageVisible = mapLiveData(bookingDetails, ItemFieldMapper)
    val operationVisible = mapLiveData(bookingDetails, ItemDetailMapper)
    val usageTextState = mapLiveData(bookingDetails, ItemStartTextMapper)
    val operationStatus = mapLiveData(bookingDetails, ItemEndTextMapper)
    val operationLabels = mapLiveData(operationIds, NonEmptyListPredicate)
    /**
     * Each flag is derived from operationIds and executing, checked against its action name.
     */
    val pauseEnabled = usageEnabled("PAUSE_USAGE")
    val resumeEnabled = usageEnabled("RESUME_USAGE")
    val endEnabled = usageEnabled("END_USAGE")
    val cancelEnabled = usageEnabled("CANCEL")

    open val isCancellable = true
    val usageAction =
        multiMapLiveData(order, usageStatus, ItemPairBuilder)
    val usageDetailsState =
        multiMapLiveData(
            order,
            multiMapLiveData(usageStatus, usageProperties, orderDetails) { state, properties, _ -> properties.takeIf { !state.isFinished } },
            primarySecondaryMapper
        )

    /**
     * Must be set before requestDetails, which does nothing while this is null.
     */
    var bookingId: String? = null

    /**
     * Non-null once updates have been started. fetchOrder uses that to restart them after a
     * reload.
     */
    var updateJob: Job? = null

    fun requestDetails() {
        bookingId?.let { orderId ->
            viewModelScope.launch { fetchOrder(orderId) }
        }
    }

    /**
     * Default title is empty. orderTitleText maps every order through this method.
     */
    open fun getOrderTitle(order: Order?): String? = ""

    /**
     * Called from the finally block of executeOperation, after executing and operationName have
     * been reset.
     */
    open fun onOperationResult(operationResult: OperationResult) {}

    fun usageEnabled(actionType: String): LiveData<Boolean> =
        multiMapLiveData(operationIds, executing, ListContainsCheck(actionType)) as LiveData<Boolean>

    fun startUpdateJob() {
        // Captured before updateJob is replaced, so the new coroutine receives the job it follows.
        val previousJob = updateJob
        updateJob = viewModelScope.launch(block = StartUpdatesCoroutine(previousJob, this))
    }

    internal suspend fun pollElapsedTime() {
        while (!usageStatusLive.value.isFinished) {
            startTimeMillis.value?.let { start ->
                val seconds = (ZonedDateTime.now().toInstant().toEpochMilli() - start) / 1000
                val sec = seconds.toInt()
                // The value only ever grows, so a clock reading behind the last one leaves the
                // display unchanged. While there is no start time the loop still waits one second
                // per round.
                if (sec >= (_elapsedSeconds.value ?: 0)) {
                    _elapsedSeconds.value = sec
                }
            }
            delay(1000)
        }
    }

    internal suspend fun pollUsage() {
        // The status is checked before each round, so no request is sent once usage is finished.
        // Operations are refreshed before usage, every ten seconds.
        while (!usageStatusLive.value.isFinished) {
            runOperation()
            updateUsage()
            delay(10000)
        }
    }

    suspend fun runOperation() {
        order.value?.id()?.let { id ->
            operationRunner.cancelPreviousThenRun {
                service.getOperations(id)
                    .onSuccess { list ->
                        operationIds.value = list.mapNotNull { if (it.operationState != OperationState.FAILED) it.operation else null }
                    }
                    .onFailure { operationIds.value = emptyList() }
            }
        }
    }
    suspend fun updateUsage() {
        order.value?.id()?.let { id ->
            usageRunner.cancelPreviousThenRun {
                service.getUsage(id)
                    .onSuccess { usage ->
                        val statusType = usage.state
                        // Task fields are read only for that provider and only when the properties
                        // have this type. Otherwise both task fields are null.
                        val taxiProperties =
                            (usage.descriptor?.properties as? GefosStateProperties)
                                ?.takeIf { usage.provider == "taxi_deutschland" }
                        usageDetails.value =
                            BookingStatus(
                                statusType,
                                usage.content?.data?.displayState,
                                taxiProperties?.taskStatus,
                                taxiProperties?.taskVsStatus
                            )
                        usageStatus.value = statusType
                        usagePrice.value = UsagePrice(usage.descriptor?.price)
                        updateDetails(usage)
                    }
                    .onFailure {
                        // On failure the status becomes UNKNOWN, and details and both times are
                        // cleared.
                        usageStatus.value = UsageState.UNKNOWN
                        updateDetails(null)
                    }
            }
        }
    }

    fun updateDetails(details: DynamicUsageBase?) {
        bookingDetails.value = details
        // Start and end become null when there are no details or their properties are of another
        // type.
        startTimeMillis.value = parseMillis((details?.descriptor?.properties as? BookingPropertiesBase)?.startTime)
        endTimeMillis.value = parseMillis((details?.descriptor?.properties as? BookingPropertiesBase)?.endTime)
    }

    open suspend fun fetchOrder(orderId: String?) {
        // The error is cleared first. A null orderId returns only after this clear, without a
        // request.
        errorMessage.setEvent(null)
        service.getOrder(orderId ?: return)
            .onSuccess { value ->
                order.value = Order(value)
                // Updates are restarted only if they had been started before this load.
                if (updateJob != null) {
                    startUpdateJob()
                }
            }
            .onFailure { error ->
                errorMessage.setEvent(error.message ?: "unknown error")
            }
    }

    fun executeOperation(operation: OperationRequest) {
        // Without a loaded order nothing is launched.
        val orderId = order.value?.id() ?: return
        viewModelScope.launch {
            var isSuccessful = false
            var error: Exception? = null
            try {
                executing.value = true
                operationName.value = operation.name
                // isSuccessful turns true only when this call returns without throwing. A throw
                // from the refresh in runOperation still ends up reported as a failure.
                OperationExecutor.executeOperation(service, orderId, operation)
                isSuccessful = true
                runOperation()
            } catch (e: Exception) {
                error = e
                isSuccessful = false
            } finally {
                operationName.value = null
                executing.value = false
                onOperationResult(OperationResult(operation.name, isSuccessful, error))
            }
            // Runs after the result has been reported, whether the request succeeded or not.
            updateUsage()
        }
    }

    /**
     * provider is the order's primary merchant. Either place may be null.
     */
    class ProviderInfo(val provider: String, val primaryPoint: GeoLocation?, val secondaryPoint: GeoLocation?)
}

/** The booking's provider with its start and end place, for its map; none before the order is known. */
private val primarySecondaryMapper: (Order?, BookingPropertiesBase?) -> BookingDetailsViewModel.ProviderInfo? = { order, properties ->
    order?.orderData?.primaryMerchant?.let {
        // Null properties still give an info whose two places are null.
        BookingDetailsViewModel.ProviderInfo(it, properties?.startLocation, properties?.endLocation)
    }
}
