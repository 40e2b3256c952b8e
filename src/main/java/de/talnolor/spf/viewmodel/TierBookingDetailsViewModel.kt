/*
 * Backs a booking-details screen by extending BookingDetailsViewModel, refreshing usage after each
 * order fetch and deriving display LiveData from bookingDetails, orderTitleText, startTimeMillis
 * and the inherited usage state. Usage properties are narrowed to TierBookingStateProperties by
 * VehicleExtractor, and that result feeds the vehicle code, battery, ride-state and bike-in-use
 * values. Usage operations go through executeOperation with an optional location. A failed
 * operation result posts finishEvent.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import de.talnolor.spf.R
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import ellazo.BookingDetailsViewModel
import ellazo.ContextAwareScreen
import ellazo.DynamicUsageBase
import ellazo.GeoLocation
import ellazo.LocationParams
import ellazo.StateLiveData
import ellazo.Order
import ellazo.OperationRequest
import ellazo.OperationResult
import ellazo.SpfService
import ellazo.TierBookingStateProperties
import ellazo.TierOrderItem
import ellazo.UsageState
import ellazo.mapLiveData

class TierBookingDetailsViewModel(application: Application, service: SpfService) : BookingDetailsViewModel(application, service) {
    override var formatter: ContextAwareScreen = ContextAwareScreen(application)

    /**
     * The call to updateUsage starts only after the suspended base fetch has returned, so within
     * one call the two steps never overlap.
     */
    override suspend fun fetchOrder(id: String?) {
        super.fetchOrder(id)
        updateUsage()
    }

    object VehicleExtractor : (DynamicUsageBase?) -> TierBookingStateProperties? {
        /**
         * The safe calls and safe cast yield null when the usage, descriptor or properties is
         * null, or when properties is some other type.
         */
        override fun invoke(it: DynamicUsageBase?) = it?.descriptor?.properties as? TierBookingStateProperties
    }

    object RideStateExtractor : (TierBookingStateProperties?) -> String? {
        override fun invoke(it: TierBookingStateProperties?): String? {
            val state = it
            return state?.bookee?.state
        }
    }

    val vehicleState = bookingDetails.mapLiveData(VehicleExtractor)

    object IsNotBlank : (String?) -> Boolean? {
        // Null input stays null rather than false, so isCodeValid can tell a missing title from a
        // blank one; for example, "  " gives false.
        override fun invoke(it: String?) = it?.let { !it.isBlank() }
    }

    val isCodeValid = orderTitleText.mapLiveData(IsNotBlank)

    val vehicleCodeText = vehicleState.mapLiveData {
        // The vehicle code is turned into text with toString before it is placed into the string
        // resource.
        formatter.context.getString(R.string.haf_xbook_tier_scooter_no, it?.vehicleCode.toString())
    }

    val batteryText = vehicleState.mapLiveData {
        // toInt drops any fraction, so 87.9 shows as "87%"; with no vehicle or no level, the text
        // is null.
        it?.batteryLevel?.let { "${it.toInt()}%" }
    }

    val isLoading = StateLiveData(false)

    /** The usage's start as the formatter writes a date and time (it reads epoch milliseconds). */
    val startTimeText = startTimeMillis.mapLiveData { formatter.formatDateTime(it?.toString()) }

    /** The provider's image, the drawable haf_xbook_provider_<provider>; none when the app has none. */
    val providerImage = bookingDetails.mapLiveData { usage ->
        val context = formatter.context
        // getIdentifier returns 0 when no drawable of that name exists, and takeIf drops that
        // value before anything is loaded.
        usage?.provider?.let { context.resources.getIdentifier("haf_xbook_provider_$it", "drawable", context.packageName) }
            ?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
    }

    val rideState = vehicleState.mapLiveData(RideStateExtractor)

    override fun getOrderTitle(order: Order?): String? {
        // An empty or null items list, or a first item that is not a
        // TierOrderItem, yields no tariff.
        val tariff = (order?.orderData?.items?.firstOrNull() as? TierOrderItem)?.details?.tariff
        val fee = tariff?.baseFee
        val minutePrice = tariff?.perMinuteFee
        val currency = tariff?.currency
        // A title needs both the base fee and the per-minute fee; the currency may be null and is
        // passed on unchanged, and each fee goes through toInt before formatPrice.
        return if (fee != null && minutePrice != null) (formatter.context.getString(R.string.haf_xbook_tier_tariff_info, formatter.formatPrice(fee.toInt(), currency), formatter.formatPrice(minutePrice.toInt(), currency))) else null
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // A successful result does nothing here; each failed result posts one finishEvent.
        if (!operationResult.success) {
            finishEvent.postEvent()
        }
    }

    fun postOrderUpdate(geoLocation: GeoLocation?, usageOperation: String?) {
        // A null geoLocation sends the request with a null location, and the source's lng value
        // becomes lon.
        val location = geoLocation?.let {
            LocationParams(
                    lat = it.lat,
                    lon = it.lng)
        }
        executeOperation(
                OperationRequest(
                        operation = usageOperation,
                        location = location
                )
        )
    }

    // True only while an operable bike booking is in use
    object IsBikeInUse : (String?, UsageState?, Boolean?) -> Boolean {
        override fun invoke(t1: String?, t2: UsageState?, t3: Boolean?) =
                t1 == "BIKE" && t2 == UsageState.IN_USE && t3 == true
    }

    /**
     * The value is recomputed when any of the three sources changes, and a null from any of them
     * gives false, not null; any ride state other than "BIKE" also gives false.
     */
    val isBikeInUse = multiMapLiveData(rideState, usageStatusLive, canOperate, IsBikeInUse)
}
