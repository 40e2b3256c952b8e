/*
 * Yields true only when the first input is exactly Boolean.TRUE and the vehicle type is an e-car;
 * a null or false flag gives false.
 */
package de.talnolor.booking.viewmodel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class EcarReadyCombiner extends Lambda implements Function2 {
    public static final EcarReadyCombiner INSTANCE = new EcarReadyCombiner();

    public EcarReadyCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return Boolean.valueOf(Intrinsics.areEqual((Boolean) obj, Boolean.TRUE) && ((VehicleType) obj2) == VehicleType.TYPE_ECAR);
    }
}
