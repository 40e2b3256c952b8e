/*
 * Holds the screen state for one booking order and its usage. It exposes that state as LiveData
 * derived from a few mutable sources: order, usage, availableOperations, validityInfo, timeState
 * and elapsedSeconds. setOrder and setUsage write those sources, and mapped or combined LiveData
 * turn them into texts, flags and per-operation availability. The formatting hooks return null or
 * an empty string unless overridden. startUpdates runs one job that refetches order and usage
 * every ten seconds and ticks elapsed time every second until timeState becomes PAST, while
 * launchOperation sends an operation and marks operationInProgress during the call.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import java.time.OffsetDateTime
import androidx.lifecycle.viewModelScope
import bookingstate.TimedStateProperties
import ellazo.BookingInfo
import haf.BookingOrder
import bookingviewmodel.BookingStatusUpdate
import bookingviewmodel.DetailsFormatter
import bookingviewmodel.OperationAvailability
import bookingviewmodel.ServiceViewModel
import bookingviewmodel.ValidityInfo
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OperationDto
import de.talnolor.booking.service.UsageDto
import de.talnolor.utils.Result
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

open class BookingDetailsViewModel(
    application: Application,
    service: BookingService
) : ServiceViewModel(application, service) {

    internal val usage = MutableLiveData<UsageDto?>()
    /**
     * Derived from usage; durationText and locations read it together with timeState.
     */
    private val usageState = Transformations.map(usage, UsageStateMapper)

    val order = MutableLiveData<BookingOrder?>()
    private val orderDetails = Transformations.map(order, OrderDetailsMapper)

    private val usageRunner = ControlledRunner<Unit>()
    private val refreshRunner = ControlledRunner<Unit>()

    val timeStateSource = MutableLiveData<TimeState>()
    val timeState: LiveData<TimeState> = timeStateSource

    val bookingInfo = MutableLiveData<BookingInfo?>()

    val validityInfo = MutableLiveData<ValidityInfo?>()
    val availableOperations = MutableLiveData<List<String>?>()

    val operationInProgress = MutableLiveData(false)
    /**
     * True only for a non-null, non-empty list, so null and an empty list both give false.
     */
    val hasOperations: LiveData<Boolean> =
        Transformations.map(availableOperations, NonEmptyListMapper<List<String>?, Boolean>())
    val operationEvent = MutableLiveData<Event<Unit>>()

    val contactName = Transformations.map(order, ContactNameMapper())
    val usageCode = Transformations.map(usage, UsageCodeMapper())
    val hasUsageSecondaryField = Transformations.map(usage, UsageSecondaryFieldNotBlank())
    val usageName = Transformations.map(usage) {
        getFormatter()?.formatName(it?.name)
    }
    val hasUsagePrimaryField = Transformations.map(usage, UsagePrimaryFieldNotBlank())

    val statusText = Transformations.map(order) { getStatusText(it) }
    val validityText = multiMapLiveData(validityInfo, timeState) { validity ->
        getFormatter()?.formatValidity(
            validity?.value,
            validity?.text
        )

    }

    val elapsedSeconds = MutableLiveData<Int?>()
    val elapsedText = Transformations.map(elapsedSeconds) { countdown ->
        getFormatter()?.formatElapsedTime(countdown)
    }

    private val usageStartSource = MutableLiveData<Long?>()
    val usageStart: LiveData<Long?> = usageStartSource

    private val usageEndSource = MutableLiveData<Long?>()
    val usageEnd: LiveData<Long?> = usageEndSource

    open val detailsEnabled = true
    val durationText = multiMapLiveData(usageState, timeState) { state ->
        (state as? TimedStateProperties)?.let { properties ->
            getFormatter()?.let { formatter ->
                val start = properties.startTime?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
                val end = properties.endTime?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
                // whole minutes from start to end, the started minute included
                val minutes = if (start != null && end != null) {
                    // Example: start 10:00:00 and end 10:04:30 give (270000 + 60000) / 1000 / 60 =
                    // 5 minutes. An end lying more than a minute before the start is clamped to 0.
                    max(end - start + 60000, 0L) / 1000 / 60
                } else {
                    null
                }
                formatter.formatDuration(minutes?.toInt())
            }
        } ?: ""
    }

    val locations = multiMapLiveData(timeState, usageState, orderDetails, OfferRequestMapper)
    val submitEnabled = SubmitEnabledLiveData(this)
    val errorVisible = ErrorVisibleLiveData(this)

    /**
     * Each flag combines the offered operation names with operationInProgress for one fixed
     * operation name.
     */
    val canStartUsage = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("START_USAGE"))
    val canPauseUsage = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("PAUSE_USAGE"))
    val canResumeUsage = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("RESUME_USAGE"))
    val canEndUsage = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("END_USAGE"))
    val canCancel = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("CANCEL"))
    val canUnlockVehicle = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("UNLOCK_VEHICLE"))
    val canReopen = multiMapLiveData(availableOperations, operationInProgress, OperationAvailability("REOPEN"))

    private var orderId: String? = null

    /**
     * Runs after every property initializer above it, so submitEnabled and errorVisible exist when
     * their sources are added here.
     */
    init {
        submitEnabled.addSource(order, BookingChangeObserver(submitEnabled))
        submitEnabled.addSource(loading, LoadingChangeObserver(submitEnabled))
        submitEnabled.addSource(error, SubmitErrorEventObserver(submitEnabled))

        errorVisible.addSource(loading, ErrorVisibleBooleanObserver(errorVisible))
        errorVisible.addSource(error, ErrorVisibleEventObserver(errorVisible))
    }

    open fun getFormatter(): DetailsFormatter? = null

    open fun handleEvent(event: BookingStatusUpdate?) {}

    open fun getStatusText(order: BookingOrder?): String = ""

    enum class TimeState {
        UNKNOWN,
        ACTIVE,
        PAST
    }

    private var updateJob: Job? = null

    /**
     * Does nothing until setOrder has stored an id.
     */
    fun reloadOrder() {
        orderId?.also { id ->
            launchWithLoadingIndicator { fetchOrder(id) }
        }
    }

    open suspend fun fetchOrder(orderId: String) {
        // Error state is reset before each fetch. A failure goes to handleError, and a success
        // replaces the order through setOrder.
        resetError()
        when (val response = service.getOrder(orderId)) {
            is Result.Failure -> handleError(response)
            is Result.Success -> setOrder(BookingOrder(response.data))
        }
    }

    /**
     * Publishes the order before storing its id. A running update job is restarted only when the
     * id changed, and a call made before startUpdates starts nothing.
     */
    fun setOrder(bookingOrder: BookingOrder) {
        order.value = bookingOrder
        val previousId = orderId
        orderId = bookingOrder.id
        if (updateJob != null && previousId != bookingOrder.id) startUpdates()
    }

    open fun setUsage(usage: UsageDto?) {
        this@BookingDetailsViewModel.usage.value = usage
        // Start and end are ISO offset timestamps converted to epoch milliseconds. A state that is
        // not TimedStateProperties, or a missing time, gives null, and a malformed string makes
        // OffsetDateTime.parse throw.
        usageStartSource.value = (usage?.descriptor?.state as? TimedStateProperties)?.startTime?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
        usageEndSource.value = (usage?.descriptor?.state as? TimedStateProperties)?.endTime?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
    }

    /**
     * The new coroutine cancels the previous job and waits for it to finish before launching its
     * own loops, so the old loops stop before new ones begin.
     */
    fun startUpdates() {
        val oldJob = updateJob
        updateJob = viewModelScope.launch {
            oldJob?.apply {
                cancel()
                join()
            }
            // coroutineScope waits for both loops, so updateJob stays active until both end or the
            // job is cancelled.
            coroutineScope {
                launch { pollOrder() }
                launch { updateTimeLoop() }
            }
        }
    }

    suspend fun updateTimeLoop() {
        // Ticks once a second until timeState is PAST, counting whole seconds since usageStart.
        // With no usage start, it only waits.
        while (timeState.value != TimeState.PAST) {
            usageStartSource.value?.also { validityStart ->
                val now = (System.currentTimeMillis() - validityStart) / 1000
                // elapsedSeconds only grows: with 90 stored, a computed 89 is ignored. A start in
                // the future gives a negative value, which stays below the default 0 and is not
                // written.
                if (now.toInt() >= (elapsedSeconds.value ?: 0)) {
                    elapsedSeconds.value = now.toInt()
                }
            }
            delay(1000L)
        }
    }

    /**
     * Reads the id from the current order rather than from orderId; with no order, nothing is
     * fetched.
     */
    suspend fun updateUsage() {
        order.value?.id?.also { orderId ->
            usageRunner.cancelPreviousThenRun {
                when (val response = service.getUsage(orderId)) {
                    is Result.Failure -> handleError(response)
                    is Result.Success -> setUsage(response.data)
                }
            }
        }
    }

    private suspend fun refreshOrder() {
        order.value?.id?.also { orderId ->
            refreshRunner.cancelPreviousThenRun { fetchOrder(orderId) }
        }
    }

    /**
     * Each pass fetches the order and then the usage in sequence, so a cycle lasts ten seconds
     * plus both request times.
     */
    private suspend fun pollOrder() {
        while (timeState.value != TimeState.PAST) {
            refreshOrder()
            updateUsage()
            delay(10_000)
        }
    }

    /**
     * Does nothing when there is no current order.
     */
    fun launchOperation(operation: OperationDto) {
        var operationSucceeded = false
        var operationResult: Result<*>? = null
        order.value?.id?.also { orderId ->
            viewModelScope.launch {
                // The can* flags read operationInProgress, which stays true while the request
                // runs.
                operationInProgress.value = true
                operationResult = service.executeOperation(orderId, operation)
                operationSucceeded = operationResult is Result.Success
                operationInProgress.value = false
                (operationResult as? Result.Failure)?.also { handleError(it) }
                // operationEvent fires only on success; a failure is passed to handleError
                // instead.
                if (operationSucceeded) {
                    operationEvent.value = Event(Unit)
                }
            }
        }
    }

    companion object
}
