/*
 * Extends the booking details view model for Nextbike orders, turning order and usage data into
 * price text, lock instructions and vehicle details. The loaded order decides, from its first
 * item's offer codes, whether the bike has a code lock, and that flag picks the lock texts. The
 * usage's current descriptor state feeds the reference, label, number, title and unlocked flag.
 * UNLOCK_VEHICLE status updates reach the UI as one-shot events through unlockEvents.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import ellazo.NextBikeOrderItemResponseDto
import ellazo.NextbikeBookingStateProperties
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import booking.BookingStatusUpdate
import booking.NextbikePriceFormatter
import booking.OrderDto
import booking.PriceFormatter

class NextbikeBookingDetailsViewModel(
    application: Application,
    service: BookingService
) : BookingDetailsViewModel(application, service) {

    /**
     * The formatter getter reads this var on each access, so replacing it changes both price
     * formatting and the context used for string lookups.
     */
    var stringResolver: NextbikePriceFormatter = NextbikePriceFormatter(application)

    override val formatter: PriceFormatter
        get() = stringResolver

    override suspend fun loadOrder(orderId: String) {
        super.loadOrder(orderId)
        // A null flag counts as no code lock, so usage is then not refreshed.
        if (hasCodeLock.value == true) {
            updateUsage()
        }
    }

    override fun getStatusText(orderDto: OrderDto?): String? {
        return (orderDto?.response?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)
            ?.offer?.properties?.run {
            // Missing price, interval or free minutes become 0, and the result is null when the
            // first item is not a Nextbike item.
            stringResolver.format(price ?: 0, priceInterval ?: 0, freeMinutes ?: 0)
        }
    }

    override fun handleEvent(update: BookingStatusUpdate) {
        // Updates of any other type are ignored.
        if (update.type == "UNLOCK_VEHICLE") {
            postEvent(unlockEventSource, update.unlocked)
        }
    }

    private val stateProperties = usage.map {
        it?.currentDescriptor()?.state as? NextbikeBookingStateProperties
    }

    // true when the booked bike has a lock that is opened by entering a code
    val hasCodeLock = order.map {
        (it?.response
            ?.items
            ?.firstOrNull() as? NextBikeOrderItemResponseDto)
            ?.offer
            ?.properties
            ?.codes?.any { it == "analog_code_lock" || it == "fork_lock" }
    }

    val bookingReference = stateProperties.map { it?.reference }

    val lockDescription = hasCodeLock.map {
        it?.let {
            // The text stays null until the lock flag is known.
            stringResolver.context.getString(if (it) R.string.haf_xbook_nextbike_enter_code else R.string.haf_xbook_nextbike_open_lock_descr)
        }
    }

    val lockButtonLabel = hasCodeLock.map {
        it?.let {
            stringResolver.context.getString(if (it) R.string.haf_xbook_nextbike_ok else R.string.haf_xbook_nextbike_open_lock)
        }
    }

    private val unlockEventSource = MutableLiveData<Event<Boolean>>()
    val unlockEvents: LiveData<Event<Boolean>> = unlockEventSource

    val vehicleLabel = stateProperties.map { it?.label }

    val unlockedFlag = stateProperties.map { it?.unlocked }

    val vehicleNumber = stateProperties.map { it?.number }

    /**
     * Unlike the other state fields, this always produces a string, even when no state is present.
     */
    val vehicleTitle = stateProperties.map {
        stringResolver.context.getString(R.string.haf_xbook_nextbike_no, it?.code)
    }

    companion object
}
