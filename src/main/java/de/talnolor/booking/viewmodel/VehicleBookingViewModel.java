/*
 * Base for vehicle booking view models. updateOffer pushes an offer's vehicle id, and the price
 * text the subclass computes, into shared LiveData. The helpers look up a property's string value
 * by key in the offer, and getIntProperty parses it as an integer.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.ServiceOfferDto;
import de.talnolor.booking.service.ServiceOfferPropertyDto;

import java.util.Objects;

public abstract class VehicleBookingViewModel extends BookingViewModel {

    public final MutableLiveData<String> _vehicleId = new MutableLiveData<>();

    public final MutableLiveData<String> _priceText = new MutableLiveData<>();

    public VehicleBookingViewModel(Application application, BookingService service) {
        super(application, service);
    }

    public void updateOffer(final ServiceOfferDto offer) {
        _vehicleId.setValue(offer.vehicleId);
        // Delegates pricing to the subclass, whose result may be null or empty.
        _priceText.setValue(getPriceText(offer));
    }

    public abstract String getPriceText(final ServiceOfferDto offer);

    public final Integer getIntProperty(final ServiceOfferDto offer, final String key) {
        Integer intVal;
        try {
            // A missing property and a malformed value both end as null.
            String value = getPropertyValue(offer, key);
            if (value != null) {
                intVal = Integer.parseInt(value);
            } else {
                intVal = null;
            }
        } catch (NumberFormatException e) {
            intVal = null;
        }
        return intVal;
    }

    public final String getPropertyValue(final ServiceOfferDto offer, final String key) {
        // A null property list gives null, like an absent key.
        if (offer.properties != null) {
            for (ServiceOfferPropertyDto property : offer.properties) {
                // With duplicate keys the first match wins.
                if (Objects.equals(property.key, key)) {
                    return property.value;
                }
            }
        }

        return null;
    }
}
