/*
 * Extends the base booking view model for bike rentals. It derives lock, bike and label values
 * from the order and booking-details live data held by the base class, and builds the tariff title
 * from the first order item's fare. Unlocking sends an operation request. Its result returns
 * through onOperationResult and is posted once as an event. After each order fetch, usage is
 * refreshed.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.spf.R
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import ellazo.BookingDetailsViewModel
import ellazo.GeoLocation
import ellazo.ListUtils
import ellazo.NextbikeBookingFormatter
import ellazo.NextBikeOrderItemResponseDto
import ellazo.NextbikeBookingStateProperties
import ellazo.ObservableLiveData
import ellazo.LocationParams
import ellazo.OperationRequest
import ellazo.OperationResult
import ellazo.Order
import ellazo.SpfService
import ellazo.UsageState
import ellazo.mapLiveData

class NextbikeBookingDetailsViewModel(application: Application, service: SpfService) : BookingDetailsViewModel(application, service) {

    override val formatter: NextbikeBookingFormatter = NextbikeBookingFormatter(application)

    /**
     * This is null whenever the descriptor properties are not NextbikeBookingStateProperties, and
     * vehicleCode, bikeNumber and noVehicleText then see null too.
     */
    private val bikeDetails = mapLiveData(bookingDetails) { it?.descriptor?.properties as? NextbikeBookingStateProperties }

    /**
     * Only the first order item is checked. The value is true when any of its lock types is one of
     * the two named code locks. A missing item, a different item type or absent lock types all
     * give false.
     */
    val requiresCodeLock = mapLiveData(order) { currentOrder ->
        (currentOrder?.orderData?.items?.let { ListUtils.firstOrNull(it) } as? NextBikeOrderItemResponseDto)
                ?.offer?.properties?.lockTypes?.any { it == "analog_code_lock" || it == "fork_lock" } ?: false
    }

    val vehicleCode = mapLiveData(bikeDetails) { it?.code }

    /**
     * A null loading value counts as not loading. For example, loading null with requiresCode true
     * gives true, while loading true gives false.
     */
    val isUnlockPending = multiMapLiveData(loading, requiresCodeLock) { isLoading, requiresCode ->
        isLoading != true && requiresCode == true
    }

    val enterCodeLabel = mapLiveData(requiresCodeLock) {
        formatter.context.getString(if (it) R.string.haf_xbook_nextbike_enter_code else R.string.haf_xbook_nextbike_open_lock_descr)
    }

    val openLockLabel = mapLiveData(requiresCodeLock) {
        formatter.context.getString(if (it) R.string.haf_back else R.string.haf_xbook_open)
    }

    val unlockEvent = ObservableLiveData<Event<Boolean>>()

    val durationText2 = durationText
    val bikeNumber = mapLiveData(bikeDetails) { it?.bikeNumber }
    val noVehicleText = mapLiveData(bikeDetails) {
        formatter.context.getString(R.string.haf_xbook_nextbike_no, it?.bikeNumber)
    }

    /**
     * The call is suspending, so updateUsage runs only after the base order fetch has finished.
     */
    override suspend fun fetchOrder(bookingId: String?) {
        super.fetchOrder(bookingId)
        updateUsage()
    }

    /**
     * The title is null when the first item is not a Nextbike item or has no offer properties.
     * Missing fare fields default to 0.
     */
    override fun getOrderTitle(order: Order?): String? = (order?.orderData?.items?.let { ListUtils.firstOrNull(it) } as? NextBikeOrderItemResponseDto)
            ?.offer?.properties?.let { fare ->
        val minutesFree = fare.rentalFreeTimeInSec ?: 0
        val cent = fare.rentalRunningPrice ?: 0
        val minutes = fare.rentalRunningIntervalInSec ?: 0
        // The free-time wording is chosen only for a positive free time. Zero or missing free time
        // uses the plain tariff text.
        val tariffInfoRes = if (minutesFree > 0) {
            R.string.haf_xbook_nextbike_tariff_info_with_free_time
        } else {
            R.string.haf_xbook_nextbike_tariff_info
        }
        // Free time and rental interval are seconds, divided by 60 into whole minutes, so 90
        // seconds show as 1 and anything under 60 as 0.
        formatter.context.getString(tariffInfoRes, minutesFree / 60, formatter.context.getCurrencyString(cent, "EUR"), minutes / 60)
    }

    /**
     * Only UNLOCK_VEHICLE results are forwarded, and results of any other operation are ignored
     * here.
     */
    override fun onOperationResult(operationResult: OperationResult) {
        when (operationResult.operation) {
            "UNLOCK_VEHICLE" -> unlockEvent.postEvent(operationResult.success)
        }
    }

    fun unlockVehicle(location: GeoLocation?, operation: String?) {
        // Without a location, the request carries no LocationParams.
        executeOperation(OperationRequest(operation, location?.let { LocationParams(it.lat, it.lng) }))
    }

    /** Unlocks the booked bike: the sales platform's UNLOCK_VEHICLE operation, without a position. */
    fun unlock() = unlockVehicle(null, "UNLOCK_VEHICLE")

    /**
     * This is the same instance as unlockEvent, not a copy.
     */
    val unlockEventLiveData: ObservableLiveData<Event<Boolean>> = unlockEvent

    /**
     * Only IN_USE counts as in use; every other state is false.
     */
    val isInUse = mapLiveData(usageStatusLive) { it == UsageState.IN_USE }

}
