/*
 * Serializable order response. Fields with null defaults may be missing from the input, while
 * orderNumber, orderProcessId, states, customer, items and totalPriceWithTax must be present to
 * decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OrderResponseDto")
data class OrderResponseDto(
    val id: Long? = null,
    val createdAt: String? = null,
    val orderNumber: String,
    val orderProcessId: String,
    val primaryMerchant: String? = null,
    val states: List<String>,
    val customer: OrderCustomerDto,
    val items: List<OrderItemDto>,
    val totalPriceWithTax: Int,
    val deviceId: String? = null,
)
