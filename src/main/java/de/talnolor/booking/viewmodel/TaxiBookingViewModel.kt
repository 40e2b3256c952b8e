package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import de.talnolor.booking.R
import de.talnolor.booking.service.BookeeContextParametersDto
import de.talnolor.booking.service.BookeeContextRequestDto
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.Feature
import de.talnolor.booking.service.GeoLocationDto
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.TaxiOfferRequestDto
import de.talnolor.booking.service.TaxiOfferRequestParameters
import de.talnolor.utils.Result

/**
 * Taxi booking view model. It obtains a booking context from the start position before the base
 * order flow runs.
 */
open class TaxiBookingViewModel(
    application: Application,
    service: BookingService
) : BookingViewModel(application, service) {

    val grossraumTaxi = MutableLiveData(false)
    val umweltTaxi = MutableLiveData(false)
    val message = MutableLiveData("")

    private var bookingContext: String? = null

    private var startPosition: GeoLocationDto? = null

    private var iso8601DateTime: String? = null

    override suspend fun orderFlow() {
        // The base flow runs only once a booking context exists. Otherwise the error has already
        // been reported.
        if (provideBookingContext()) {
            super.orderFlow()
        }
    }

    internal override fun getOfferRequestDto(): OfferRequestDto = TaxiOfferRequestDto(
        bookingContext ?: "",
        parameters = TaxiOfferRequestParameters(
            iso8601DateTime,
            message = message.value ?: "",
            features = listOf(
                if (grossraumTaxi.value == true) Feature.LARGE else null,
                if (umweltTaxi.value == true) Feature.ECO else null,
            )
        )
    )

    suspend fun provideBookingContext(): Boolean {
        // A context that was already set or created is reused, so no second request is made.
        if (bookingContext != null) {
            return true
        }
        // Without a start position no context can be requested. The error is reported and false is
        // returned, because bookingContext is still null here.
        val startPosition = startPosition ?: run {
            handleError(appContext.getString(R.string.haf_xbook_error_invalid_bookingcontext))
            return bookingContext != null
        }
        val bookeeContextRequestDto = BookeeContextRequestDto(
            BookeeContextParametersDto(
                "taxi_deutschland",
                startPosition = startPosition
            )
        )
        // A failure leaves bookingContext null, so the method returns false and orderFlow stops.
        when (val result = service.createBookeeContext(bookeeContextRequestDto)) {
            is Result.Failure -> {
                handleError(result)
            }
            is Result.Success -> {
                bookingContext = result.data.bookingContext
            }
        }
        return bookingContext != null
    }

    /**
     * Set the internal booking context to the given context.
     *
     * @param bookingContext the BookeeContext/BookingContext to set
     */
    override fun setBookingContext(bookingContext: String) {
        this.bookingContext = bookingContext
    }

    /**
     * set the start position on the internal bookee context/booking context request.
     * @param latitude the latitude of the start position to set
     * @param longitude the longitude of the start position to set
     */
    fun setStartPosition(latitude: Double, longitude: Double) {
        // Only takes effect before a context exists, because an existing context skips the
        // request.
        this.startPosition = GeoLocationDto(latitude, longitude)
    }

    /**
     * set the date time for the offer request on the internal offer request
     * @param dateTime the date time to set.
     */
    fun setIso8601DateTime(dateTime: String) {
        this.iso8601DateTime = dateTime
    }
}
