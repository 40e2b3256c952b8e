/*
 * Yields true only when the first flag is exactly TRUE and the second exactly FALSE; a null in
 * either position gives false. The details view model passes enabledSource and loadingSource.
 */
package de.talnolor.booking.viewmodel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class EndedSuccessfullyCombiner extends Lambda implements Function2 {
    public static final EndedSuccessfullyCombiner INSTANCE = new EndedSuccessfullyCombiner();

    public EndedSuccessfullyCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return Boolean.valueOf(Intrinsics.areEqual(bool, Boolean.TRUE) && Intrinsics.areEqual((Boolean) obj2, Boolean.FALSE));
    }
}
