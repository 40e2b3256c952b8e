package ellazo

import kotlinx.serialization.Serializable

/**
 * An item of an order; the concrete item (e.g. TaxiOrderItemResponseDto) is chosen by its serial
 * name, the type the service sends.
 */
@Serializable
abstract class OrderItemDto {
    /** Returns the item's offer; the concrete items hold it. */
    open fun getTransform(): Any? = null

    /** Returns the item's booking information; the concrete items hold it. */
    open fun getItems(): Any? = null
}
