/*
 * Turns the Casix state's return places into (id, name) pairs in iteration order. A null state or
 * null list yields null rather than an empty list, while an empty source list yields an empty one.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.service.CasixBookingStateProperties;
import de.talnolor.booking.service.ReturnPlace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import androidx.arch.core.util.Function;

import kotlin.Pair;

public final class ReturnPlaceListMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        CasixBookingStateProperties casixBookingStateProperties = (CasixBookingStateProperties) obj;
        if (casixBookingStateProperties == null) {
            return null;
        }
        Iterable iterable = casixBookingStateProperties.returnPlaces;
        if (iterable == null) {
            return null;
        }
        // Presized to the source's size when it is a Collection, otherwise to 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            ReturnPlace returnPlace = (ReturnPlace) it.next();
            arrayList.add(new Pair(returnPlace.id, returnPlace.name));
        }
    }
}
