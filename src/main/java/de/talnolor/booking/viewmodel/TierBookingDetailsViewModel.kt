/*
 * Adds scooter-specific display values to the booking details screen. hasReferenceCode,
 * vehicleCodeText and batteryText are LiveData derived from the inherited referenceCode and usage
 * streams, so they update whenever those change. Loading order details runs the base class step
 * first and then calls updateUsage. Tariff status text comes from the first order item's offer
 * properties. A failed operation event posts a status event, and startTierOperation sends an
 * operation for an order with an optional position.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import haf.BookingOrder
import booking.OperationEvent
import booking.TierBookingFormatter
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.GeoLocation
import de.talnolor.booking.service.MSPOperationParameters
import de.talnolor.booking.service.TierOfferProperties
import de.talnolor.booking.service.TierOperationDto
import de.talnolor.booking.service.TierOrderItemResponseDto
import de.talnolor.utils.livedata.postEvent

class TierBookingDetailsViewModel(application: Application, service: BookingService) : BookingDetailsViewModel(application, service) {

    var context = TierBookingFormatter(application)

    override val formatter
        get() = context

    init {
        MutableLiveData<Any?>()
    }

    /**
     * Null while referenceCode holds null; false for an empty or whitespace-only code.
     */
    val hasReferenceCode: LiveData<Boolean?> = Transformations.map(referenceCode, NonBlankToBooleanMapper())

    val vehicleCodeText: LiveData<String?>
    val batteryText: LiveData<String?>

    val isBusy = MutableLiveData(false)

    init {
        // Null when usage is null or its booking state properties are not the tier kind, so both
        // texts below are derived from this one mapping.
        val tierState = Transformations.map(usage, UsageToTierStateMapper())
        vehicleCodeText = tierState.map {
            context.context.getString(R.string.haf_xbook_tier_scooter_no, it?.fleetNumber.toString())
        }
        batteryText = tierState.map {
            // Null when there is no tier state or no battery level.
            it?.batteryLevel?.let { level -> "${level.toInt()}%" }
        }
    }

    override suspend fun getOrderDetails(orderId: String) {
        super.getOrderDetails(orderId)
        updateUsage()
    }

    override fun getStatusText(order: BookingOrder?): String? {
        // The safe cast gives null for any first item that is not a tier item, and then no tariff
        // text is built.
        val orderItemResponseDto = order?.orderResponse?.items?.firstOrNull() as? TierOrderItemResponseDto
        val properties = orderItemResponseDto?.offer?.properties as TierOfferProperties?
        val unlockPrice = properties?.unlockPrice
        val feePerMinute = properties?.feePerMinute
        val currency = properties?.currency
        // Both prices are required, but a null currency is still passed on to formatPrice.
        return if (unlockPrice != null && feePerMinute != null) {
            context.context.getString(
                R.string.haf_xbook_tier_tariff_info,
                context.formatPrice(unlockPrice.toInt(), currency),
                context.formatPrice(feePerMinute.toInt(), currency)
            )
        } else {
            null
        }
    }

    override fun handleEvent(event: OperationEvent) {
        if (!event.success) {
            // Successful events post nothing here.
            statusEvent.postEvent()
        }
    }

    fun startTierOperation(orderId: String, location: GeoLocation?) {
        // A null location sends the operation without position parameters.
        launchOperation(TierOperationDto(orderId, location?.let { MSPOperationParameters(it.latitude, it.longitude) }))
    }
}
