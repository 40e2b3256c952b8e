/*
 * Passes the application and booking service up to ServiceViewModel and declares no members of its
 * own.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import de.talnolor.booking.service.BookingService;


public final class PaymentDetailViewModel extends ServiceViewModel {

    public PaymentDetailViewModel(
            Application application,
            BookingService bookingService
    ) {
        super(application, bookingService);
        new MutableLiveData<>();
    }

}
