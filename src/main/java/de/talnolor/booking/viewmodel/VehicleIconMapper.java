/*
 * Picks a drawable by the vehicle type's ordinal: 1 gives the bike icon, 2 the car icon, and any
 * other value the placeholder.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.R;

import androidx.arch.core.util.Function;

public final class VehicleIconMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        int ordinal = ((VehicleType) obj).ordinal();
        return ordinal != 1 ? ordinal != 2 ? R.drawable.haf_ic_placeholder : R.drawable.haf_ic_emobil_car : R.drawable.haf_ic_emobil_bike;
    }
}
