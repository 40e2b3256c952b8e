/*
 * Picks the DTO deserializer for a polymorphic usage object from its "provider" string, with three
 * known providers and a default for the rest.
 */
package ellazo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Selects the deserializer of a [DynamicUsageBase] based on its "provider" field.
 */
object ProviderSerializerSelector : JsonContentPolymorphicSerializer<DynamicUsageBase>(DynamicUsageBase::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out DynamicUsageBase> {
        val jsonObject = element.jsonObject
        // A missing key gives null and so the default DTO. An object or array value makes
        // jsonPrimitive throw.
        val provider = jsonObject["provider"]?.jsonPrimitive?.content

        return when (provider) {
            "tier" -> TierDynamicUsageDto.serializer()
            "taxi_deutschland" -> TaxiDynamicUsageDto.serializer()
            "nextbike" -> NextBikeDynamicUsageDto.serializer()
            else -> DefaultDynamicUsageDto.serializer()
        }
    }
}
