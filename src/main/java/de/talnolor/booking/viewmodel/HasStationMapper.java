/*
 * Reports whether the order's first item is an e-mobility item whose Casix offer names a station.
 * It follows order, order response, item list, first item, offer and properties. A null at any
 * step, an empty list or another item type counts as no station.
 */
package de.talnolor.booking.viewmodel;

import de.talnolor.booking.service.CasixOfferProperties;
import de.talnolor.booking.service.EmobilOrderItemResponseDto;
import de.talnolor.booking.service.OrderItemOfferDto;
import de.talnolor.booking.service.OrderItemResponseDto;
import ellazo.OrderResponseDto;

import java.util.List;

import haf.BookingOrder;

import androidx.arch.core.util.Function;

import kotlin.collections.CollectionsKt;

public final class HasStationMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        OrderItemResponseDto orderItemResponseDto = null;
        BookingOrder bookingOrder = (BookingOrder) obj;
        boolean z = false;
        OrderResponseDto orderResponse = bookingOrder == null ? null : bookingOrder.orderResponse;
        List<OrderItemResponseDto> list = orderResponse == null ? null : orderResponse.getItems();
        if (list != null) {
            orderItemResponseDto = CollectionsKt.firstOrNull(list);
        }
        EmobilOrderItemResponseDto emobilOrderItemResponseDto = orderItemResponseDto instanceof EmobilOrderItemResponseDto ? (EmobilOrderItemResponseDto) orderItemResponseDto : null;
        CasixOfferProperties casixOfferProperties = null;
        OrderItemOfferDto orderItemOfferDto = emobilOrderItemResponseDto == null ? null : emobilOrderItemResponseDto.offer;
        if (orderItemOfferDto != null) {
            // Unchecked cast: offer properties of any other type throw ClassCastException instead
            // of yielding false.
            casixOfferProperties = (CasixOfferProperties) orderItemOfferDto.properties;
        }
        String str = casixOfferProperties == null ? null : casixOfferProperties.stationName;
        // Only null and "" count as missing, so a blank name such as " " gives true.
        if (str != null && str.length() != 0) {
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
