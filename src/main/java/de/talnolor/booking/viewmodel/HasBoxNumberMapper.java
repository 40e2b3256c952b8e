/*
 * Reports whether the Casix state carries a non-empty box label; it checks the label, not the
 * number, and a null state, null label or "" all give false.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.service.CasixBookingStateProperties;

import androidx.arch.core.util.Function;

public final class HasBoxNumberMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        CasixBookingStateProperties casixBookingStateProperties = (CasixBookingStateProperties) obj;
        boolean z = false;
        if (casixBookingStateProperties != null) {
            String str = casixBookingStateProperties.boxLabel;
            if (str != null && str.length() != 0) {
                z = true;
            }
            return Boolean.valueOf(z);
        }
        return Boolean.FALSE;
    }
}
