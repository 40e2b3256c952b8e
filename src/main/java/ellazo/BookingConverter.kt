package ellazo

import de.talnolor.data.BookingData
import de.talnolor.data.BookingLocation
import de.talnolor.data.FareEntry
import de.talnolor.data.FareSet

object BookingConverter {
    @JvmStatic
    fun convertBookingResult(bookingResult: BookingResult): BookingData {
        // A booking without a location yields null here, not a failure.
        val bookingLocation = bookingResult.location;
        val location: BookingLocation? = if (bookingLocation != null) LocationConverter.convert(bookingLocation) else null;

        val bookingCommon = bookingResult.common;
        // Missing common data or fares give a null fare set rather than an empty one.
        val fares = bookingCommon?.fares
            ?.map { br -> FareEntry(br.key, br.value) }
            ?.let { ow.T(it) }
            ?.let(::FareSet);

        return BookingData(location, fares, bookingResult.info);
    }
}
