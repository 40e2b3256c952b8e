/*
 * Detail view model for taxi bookings. bookingNumberText follows the inherited usage LiveData and
 * turns each UsageDto's booking number into a formatted resource string. handleEvent forwards only
 * booking status updates whose action is "CANCEL" to cancelEvent, wrapped in an Event. isEnabled
 * always returns false.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.UsageDto;
import de.talnolor.utils.livedata.Event;
import de.talnolor.utils.livedata.EventKt;

import java.util.Objects;

import formatting.BookingNumberFormatter;

import bookingcore.BookingStatusUpdate;

public final class TaxiBookingDetailsViewModel extends BookingDetailsViewModel {

    /**
     * Carries the flag of each cancel update to observers.
     */
    public final MutableLiveData<Event<Boolean>> cancelEvent;
    public final LiveData<String> bookingNumberText;

    public final BookingNumberFormatter bookingNumberFormatter;

    public TaxiBookingDetailsViewModel(Application application, BookingService service) {
        super(application, service);
        bookingNumberFormatter = new BookingNumberFormatter(application);
        cancelEvent = new MutableLiveData<>();
        // Yields "" when usage is null or has no booking number, so observers never receive null.
        bookingNumberText = Transformations.map(usage, new Function() {
            @Override
            public final Object apply(Object obj) {
                UsageDto dto = (UsageDto) obj;
                BookingNumberFormatter formatter = bookingNumberFormatter;
                String string = null;
                String bookingNumber = null;
                if (dto != null) {
                    bookingNumber = dto.getBookingNumber();
                }
                if (bookingNumber != null) {
                    // The formatter's context fills the booking number into the resource string's
                    // placeholder.
                    string = ((Context) formatter.context).getString(de.talnolor.booking.R.string.haf_xbook_booking_number, bookingNumber);
                }
                return string == null ? "" : string;
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void handleEvent(BookingStatusUpdate event) {
        // Objects.equals also tolerates a null action; all other actions are ignored.
        if (Objects.equals(event.action, "CANCEL")) {
            EventKt.postEvent(cancelEvent, event.flag);
        }
    }
}
