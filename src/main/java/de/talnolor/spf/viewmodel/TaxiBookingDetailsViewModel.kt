/*
 * Taxi booking view model built on the shared booking base. It reposts CANCEL results as a
 * one-shot event and reports the booking as not cancellable. It reads start and end points from
 * the first order item's request properties and builds the booking-number and price labels.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.spf.R
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import ellazo.BookingDetailsViewModel
import ellazo.GefosOfferRequestProperties
import ellazo.GeoLocation
import ellazo.ListUtils
import ellazo.ObservableLiveData
import ellazo.OperationResult
import ellazo.Pair2
import ellazo.SpfService
import ellazo.TaxiBookingFormatter
import ellazo.TaxiDynamicUsageDto
import ellazo.TaxiOrderItemResponseDto
import ellazo.mapLiveData

class TaxiBookingDetailsViewModel(application: Application, service: SpfService) : BookingDetailsViewModel(application, service) {

    val taxiFormatter: TaxiBookingFormatter = TaxiBookingFormatter(application)

    override fun onOperationResult(operationResult: OperationResult) {
        when (operationResult.operation) {
            "CANCEL" -> cancelEvent.postEvent(operationResult.success)
        }
    }

    override val isCancellable: Boolean
        get() = false

    /**
     * The result is null when there is no current order, the first item is not a taxi item, or its
     * request properties are not GefosOfferRequestProperties. Either end of the pair may still be
     * null.
     */
    fun getLocations(): Pair2<GeoLocation?, GeoLocation?>? = order.value?.orderData?.items?.let { ListUtils.firstOrNull(it) as? TaxiOrderItemResponseDto }?.offer?.requestProperties
            .let { it as? GefosOfferRequestProperties }?.let { Pair2(it.start, it.end) }

    val cancelEvent = ObservableLiveData<Event<Boolean>>()

    /**
     * When the details are not taxi usage or have no bookingId, the label becomes an empty string
     * rather than null.
     */
    val bookingNumberLabel = mapLiveData(bookingDetails) {
        (it as? TaxiDynamicUsageDto)?.bookingId?.let {
            taxiFormatter.context.getString(R.string.haf_xbook_booking_number, it)
        }.orEmpty()
    }

    /**
     * The usage price is formatted with the base class formatter, not taxiFormatter.
     */
    val locationLabel = mapLiveData(usagePrice) {
        formatter.formatPrice(it?.priceValue, it?.priceCurrency)
    }

}
