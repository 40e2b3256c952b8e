package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * An order within a booking context (BookingService.createOrder); the app's orders go through placeOrder (OrderRequest)
 * instead.
 */
@Serializable
class OrderCreateDto
