package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/**
 * An order within a booking context (BookingService.createOrder). Nothing builds one: the app's
 * orders go through placeOrder (OrderRequest), so it names no field.
 */
@Serializable
class OrderCreateDto
