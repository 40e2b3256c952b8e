package ellazo

import kotlinx.serialization.Serializable

/**
 * An item of an order; the concrete item (e.g. TaxiOrderItemResponseDto) is chosen by its serial
 * name, the type the service sends.
 */
@Serializable
abstract class OrderItemDto
