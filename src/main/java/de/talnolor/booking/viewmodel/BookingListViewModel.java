/*
 * Builds paged streams of booking orders and payment overviews for a list screen, each backed by a
 * repository created once from the given service. Each request method creates a fresh Pager whose
 * factory produces paging sources over its repository. It then caches the resulting flow in the
 * view model's scope, so collectors share the loaded pages and the cache is dropped when the view
 * model is cleared.
 */
package de.talnolor.booking.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import de.talnolor.booking.service.BookingService;

import booking.BookingListPagingSourceFactory;
import booking.BookingListRepository;
import booking.PaymentListPagingSourceFactory;
import booking.PaymentListRepository;
import booking.PaymentOverview;
import haf.BookingOrder;
import booking.BookingOverviewItem;
import booking.BookingOverviewTriple;

import kotlin.Triple;

import kotlinx.coroutines.flow.Flow;

public final class BookingListViewModel extends ViewModel {

    private final BookingListRepository bookingListRepository;
    private final PaymentListRepository paymentListRepository;

    public BookingListViewModel(BookingService service) {
        this.bookingListRepository = new BookingListRepository(service);
        this.paymentListRepository = new PaymentListRepository(service);
    }

    public final Flow<PagingData<Triple<BookingOrder, BookingOverviewItem, BookingOverviewTriple>>> requestBookingList() {
        // Page size 10, prefetch distance 10, placeholders off; a new Pager is built on every
        // call, so calling twice yields two independent caches.
        PagingConfig config = new PagingConfig(10, 10, false);
        BookingListPagingSourceFactory pagingSourceFactory = new BookingListPagingSourceFactory(bookingListRepository);
        return CachedPagingDataKt.cachedIn(new Pager<>(config, null, pagingSourceFactory).getFlow(),
                ViewModelKt.getViewModelScope(this));
    }

    public final Flow<PagingData<PaymentOverview>> requestPaymentOverviewList() {
        // Same setup as the booking list, with pages of 5 items and a prefetch distance of 5.
        PagingConfig config = new PagingConfig(5, 5, false);
        PaymentListPagingSourceFactory pagingSourceFactory = new PaymentListPagingSourceFactory(paymentListRepository);
        return CachedPagingDataKt.cachedIn(new Pager<>(config, null, pagingSourceFactory).getFlow(),
                ViewModelKt.getViewModelScope(this));
    }
}
