/*
 * Maps the Casix booking state to its box number, returning -1 when there is no state;
 * BoxOpenableCombiner treats that -1 as not openable.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.service.CasixBookingStateProperties;

import androidx.arch.core.util.Function;

public final class BoxNumberMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        CasixBookingStateProperties casixBookingStateProperties = (CasixBookingStateProperties) obj;
        Integer num = -1;
        if (casixBookingStateProperties != null) {
            num = casixBookingStateProperties.boxNumber;
        }
        return num;
    }
}
