/*
 * View model whose constructor accepts a booking service without storing it; it holds no state.
 */
package de.talnolor.booking.viewmodel;

import androidx.lifecycle.ViewModel;

import de.talnolor.booking.service.BookingService;

public final class MobilityOverviewViewModel extends ViewModel {
    public MobilityOverviewViewModel(BookingService service) {
    }
}
