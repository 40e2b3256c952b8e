/*
 * Booking view model for e-mobility offers. updateOffer maps the offer's "bookeeType" property
 * into _vehicleType, which drives vehicleIcon through IconMapper. getPriceText then picks a fixed
 * string resource from that stored type, so the type must be set before the price is computed. A
 * code typed into _codeInput is checked by isValidCode, exposed as codeValid, and copied into
 * offerRequest when the request DTO is fetched.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.EmobilOfferRequestDto;
import de.talnolor.booking.service.EmobilRequestParameters;
import de.talnolor.booking.service.OfferRequestDto;
import de.talnolor.booking.service.ServiceOfferDto;

public final class EmobilBookingViewModel extends VehicleBookingViewModel {

    public static final int DEFAULT_INDEX = 0;

    /**
     * One request object, reused on every call; getOfferRequestDto$booking_release writes the code
     * into its parameters and returns this same instance.
     */
    public final EmobilOfferRequestDto offerRequest;

    /**
     * Starts as TYPE_UNKNOWN, so vehicleIcon shows the placeholder until an offer arrives.
     */
    public final MutableLiveData<VehicleType> _vehicleType = new MutableLiveData<>(
            VehicleType.TYPE_UNKNOWN);
    public final LiveData<VehicleType> vehicleType = _vehicleType;

    public final LiveData<Integer> vehicleIcon = Transformations.map(vehicleType, new IconMapper<>());

    public final MutableLiveData<String> _codeInput = new MutableLiveData<>("");

    /**
     * Recomputed on every change to _codeInput; the initial "" maps to false.
     */
    public final LiveData<Boolean> codeValid = Transformations.map(_codeInput, this::isValidCode);

    public EmobilBookingViewModel(Application application, BookingService service) {
        super(application, service);
        this.offerRequest = new EmobilOfferRequestDto("", new EmobilRequestParameters(null, 1));
    }

    @Override
    public boolean getAllowServiceOfferCaching() {
        return true;
    }

    @Override
    public void updateOffer(final ServiceOfferDto offer) {
        String bookeeType = getPropertyValue(offer, "bookeeType");
        // Switching on a null String would throw, so a missing property is handled here; "CAR"
        // gives TYPE_ECAR, "BIKE" gives TYPE_PEDELEC, and anything else gives TYPE_UNKNOWN.
        if (bookeeType != null) {
            switch (bookeeType) {
                case "CAR":
                    _vehicleType.setValue(VehicleType.TYPE_ECAR);
                    break;
                case "BIKE":
                    _vehicleType.setValue(VehicleType.TYPE_PEDELEC);
                    break;
                default:
                    _vehicleType.setValue(VehicleType.TYPE_UNKNOWN);
            }
        } else {
            _vehicleType.setValue(VehicleType.TYPE_UNKNOWN);
        }
        _vehicleId.setValue(offer.vehicleId);
        // Must run after the type is set, because getPriceText reads vehicleType rather than the
        // offer.
        _priceText.setValue(getPriceText(offer));
    }

    @Override
    public String getPriceText(final ServiceOfferDto offer) {
        // The value stored by updateOffer decides the text; TYPE_UNKNOWN or null falls through to
        // "".
        VehicleType type = vehicleType.getValue();

        if (type != null) {
            switch (type) {
                case TYPE_PEDELEC:
                    String emobilPricePedelec = getApplication().getResources().getString(
                            de.talnolor.booking.R.string.haf_xbook_emobil_price_pedelec);
                    return emobilPricePedelec;

                case TYPE_ECAR:
                    String emobilPriceCar = getApplication().getResources().getString(
                            de.talnolor.booking.R.string.haf_xbook_emobil_price_car);
                    return emobilPriceCar;
            }
        }
        return "";
    }

    @Override
    public OfferRequestDto getOfferRequestDto$booking_release() {
        String code = _codeInput.getValue();
        // An invalid or empty code leaves the parameters untouched, so a code set by an earlier
        // call stays in the request.
        if (isValidCode(code)) {
            offerRequest.parameters.code = code;
        }
        return offerRequest;
    }

    // A valid code consists of exactly four digits
    public final boolean isValidCode(final String code) {
        // For example, "0421" is valid, while "421", "04210" and "04a1" are not.
        if (code == null || code.length() == 0 || !TextUtils.isDigitsOnly(code) || code.length() != 4) {
            return false;
        } else {
            return true;
        }
    }
}
