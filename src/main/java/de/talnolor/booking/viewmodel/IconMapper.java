/*
 * Maps a VehicleType to a drawable resource id for vehicleIcon. TYPE_ECAR gives the car icon and
 * TYPE_PEDELEC gives the bike icon. Any other type, or null, gives the placeholder. The id is
 * returned boxed as an Object.
 */
package de.talnolor.booking.viewmodel;

import androidx.arch.core.util.Function;

import de.talnolor.booking.R;

public final class IconMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        VehicleType type = (VehicleType) obj;
        int drawableId;
        if (type != null) {
            switch (type) {
                case TYPE_ECAR:
                    drawableId = R.drawable.haf_ic_emobil_car;
                    break;
                case TYPE_PEDELEC:
                    drawableId = R.drawable.haf_ic_emobil_bike;
                    break;
                default:
                    drawableId = R.drawable.haf_ic_placeholder;
                    break;
            }
        } else {
            drawableId = R.drawable.haf_ic_placeholder;
        }
        return drawableId;
    }
}
