/*
 * Booking view model for Nextbike offers. The price text comes from three integer offer properties
 * passed to NextbikePriceFormatter. The request DTO is built once with empty values and returned
 * unchanged on every call.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.NextbikeOfferRequestDto;
import de.talnolor.booking.service.OfferRequestDto;
import de.talnolor.booking.service.OfferRequestParameters;
import de.talnolor.booking.service.ServiceOfferDto;

import bookingcore.NextbikePriceFormatter;

public final class NextbikeBookingViewModel extends VehicleBookingViewModel {

    public final NextbikeOfferRequestDto offerRequest;
    public final NextbikePriceFormatter priceFormatter;

    public NextbikeBookingViewModel(Application application, BookingService service) {
        super(application, service);
        priceFormatter = new NextbikePriceFormatter(application);
        offerRequest = new NextbikeOfferRequestDto("", new OfferRequestParameters());
    }

    @Override
    public boolean getAllowServiceOfferCaching() {
        return true;
    }

    @Override
    public String getPriceText(final ServiceOfferDto offer) {
        final Integer interval = getIntProperty(offer, "rentalRunningIntervalInSec");
        final Integer price = getIntProperty(offer, "rentalRunningPrice");

        // A missing or non-numeric interval or price yields null, so updateOffer then sets
        // _priceText to null.
        if (interval == null || price == null) {
            return null;
        }

        final int priceAmount = price;
        final int intervalInSeconds = interval;

        final Integer freeTime = getIntProperty(offer, "rentalFreeTimeInSec");
        // Free time is optional and counts as zero; for example, interval 900, price 100 and no
        // free time call format(0, 100, 900).
        final int freeTimeInSeconds = (freeTime != null) ? freeTime : 0;

        return priceFormatter.format(freeTimeInSeconds, priceAmount, intervalInSeconds);
    }

    @Override
    public OfferRequestDto getOfferRequestDto$booking_release() {
        return offerRequest;
    }
}
