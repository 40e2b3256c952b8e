/*
 * Serializable offer parameter of an order item; every field defaults to null, so absent keys
 * still decode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OrderItemOfferParameterDto")
data class OrderItemOfferParameterDto(
    val key: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val defaultValue: String? = null
)
