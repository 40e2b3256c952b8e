/*
 * Extracts the Casix booking state from a usage by walking usage, descriptor and properties.
 * Returns null when any step is null or the properties are another subtype, so every mapper fed
 * from it must accept null.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.service.BookingStateResponseProperties;
import de.talnolor.booking.service.CasixBookingStateProperties;
import de.talnolor.booking.service.UsageDescriptorDto;
import de.talnolor.booking.service.UsageDto;

import androidx.arch.core.util.Function;

public final class CasixBookingStateMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        UsageDto usageDto = (UsageDto) obj;
        BookingStateResponseProperties bookingStateResponseProperties = null;
        UsageDescriptorDto descriptor1 = usageDto == null ? null : usageDto.getDescriptor();
        if (descriptor1 != null) {
            bookingStateResponseProperties = descriptor1.properties;
        }
        return bookingStateResponseProperties instanceof CasixBookingStateProperties ? (CasixBookingStateProperties) bookingStateResponseProperties : null;
    }
}
