/*
 * Abstract base for an order item in a response, exposing its booking information and its order
 * item offer through two abstract getters. Serialization goes through the
 * OrderItemResponseSerializer named in the annotation, and the companion's serializer() returns
 * that serializer.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import responses.OrderItemResponseSerializer;

@Serializable(with = OrderItemResponseSerializer.class)
public abstract class OrderItemResponseDto {
    public static final Companion Companion = new Companion(null);

    public abstract BookingInformationDto<BookResponseProperties> getBookingInformation();

    public abstract OrderItemOfferDto<OfferRequestProperties, OfferProperties> getOrderItem();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderItemResponseDto> serializer() {
            return OrderItemResponseSerializer.INSTANCE;
        }
    }
}
