package ellazo

import kotlinx.serialization.json.Json
import com.google.gson.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.LinkedHashMap

/**
 * Serializer that unwraps objects that are wrapped into an array.
 */
abstract class CoordinateArraySerializer<T : Any>(
    val tSerializer: KSerializer<T>
) : KSerializer<T> {
    override val descriptor: SerialDescriptor
        get() = tSerializer.descriptor

    override fun deserialize(decoder: Decoder): T {
        // input object
        val jsonDecoder: JsonDecoder = JsonHelper.asJsonDecoder(decoder)
        var element: JsonElement = jsonDecoder.decodeJsonElement()
        val json: Json = jsonDecoder.json
        // Input that is not an array is passed to the wrapped serializer unchanged.
        if (element is JsonArray) {
            val size: Int = element.size

            // Anything after the first two items is ignored; for example [8.5, 47.3, 0] keeps only
            // longitude 8.5 and latitude 47.3.
            if (size < 2) {   // if not enough items, throw exception
                throw IllegalArgumentException("Array size must be at least 2 to unwrap it")
            }

            // The array holds the longitude in first place and the latitude in 2nd place;
            // convert the array to JsonObject using expected object keys, so the wrapped serializer can parse it
            val map = LinkedHashMap<String, JsonElement>()
            val items = element.content
            val longitude = items[0]
            map.put("longitude", longitude)
            val latitude = items[1]
            map.put("latitude", latitude)

            // LinkedHashMap keeps longitude before latitude in the object handed on.
            element = JsonObject(map)
        }
        // now we can pass it to the wrapped serializer
        return json.decodeFromJsonElement(tSerializer, element)
    }

    override fun serialize(encoder: Encoder, value: T) {
        // simply passthrough
        val res: JsonEncoder = JsonHelper.asJsonEncoder(encoder)
        // Encoding always produces the wrapped serializer's object form, never the array form
        // accepted on input.
        val encodedValue: JsonElement = encodeToElement(res.json, value, tSerializer)
        res.encodeJsonElement(encodedValue)
    }
}
