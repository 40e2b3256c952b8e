/*
 * Picks the concrete OrderItem deserializer from the JSON content by reading offer.provider and
 * mapping known provider strings to their item types.
 */
package ellazo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object OfferPolymorphicSerializer : JsonContentPolymorphicSerializer<OrderItem>(OrderItem::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<OrderItem> {
        // A missing offer or provider, or an unknown provider string, falls back to
        // DefaultOrderItem. jsonObject throws if the element or offer is not a JSON object.
        return when (element.jsonObject["offer"]?.jsonObject?.get("provider")?.jsonPrimitive?.content) {
            "nextbike" -> NextBikeOrderItem.serializer()
            "tier" -> TierOrderItem.serializer()
            "taxi_deutschland" -> TaxiOrderItemResponseDto.serializer()
            else -> DefaultOrderItem.serializer()
        }
    }
}
