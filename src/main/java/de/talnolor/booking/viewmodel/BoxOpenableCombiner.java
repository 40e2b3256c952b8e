/*
 * Combines box number and vehicle type: true only for an e-car with a non-null box number of zero
 * or more, so the -1 default and bikes give false.
 */
package de.talnolor.booking.viewmodel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class BoxOpenableCombiner extends Lambda implements Function2 {
    public static final BoxOpenableCombiner INSTANCE = new BoxOpenableCombiner();

    public BoxOpenableCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        return Boolean.valueOf(num != null && num.intValue() >= 0 && ((VehicleType) obj2) == VehicleType.TYPE_ECAR);
    }
}
