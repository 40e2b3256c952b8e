/*
 * Supplies the vehicle booking flow with a tier offer request and allows service offers to be
 * cached. getPriceText builds tariff text from three named offer properties.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.OfferRequestParameters
import de.talnolor.booking.service.ServiceOfferDto
import de.talnolor.booking.service.TierOfferRequestDto
import de.talnolor.utils.getCurrencyString

class TierBookingViewModel(application: Application, service: BookingService) : VehicleBookingViewModel(application, service) {

    /**
     * The same request object is returned for every call to getOfferRequestDto.
     */
    private val tierOfferRequest = TierOfferRequestDto("", OfferRequestParameters())
    override fun getOfferRequestDto(): OfferRequestDto = tierOfferRequest
    override val allowServiceOfferCaching: Boolean
        get() = true

    override fun getPriceText(offer: ServiceOfferDto): String? {
        val currency = getPropertyValue(offer, "currency")
        val fee = getIntProperty(offer, "rentalStartPrice")
        val feePerMinute = getIntProperty(offer, "rentalRunningPricePerMinute")
        // If the currency, the start price or the per-minute price is missing, the offer shows no
        // tariff text.
        return if (currency != null && fee != null && feePerMinute != null) {
            appContext.getString(
                R.string.haf_xbook_tier_tariff_info,
                appContext.getCurrencyString(fee.toInt(), currency),
                appContext.getCurrencyString(feePerMinute.toInt(), currency)
            )
        } else {
            null
        }
    }
}
