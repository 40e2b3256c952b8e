/*
 * Lets Gson decode a type through a kotlinx serializer. The Gson tree is written back to JSON text
 * and decoded with JsonCodec.json; Gson's type and context are not used.
 */
package ellazo

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlinx.serialization.KSerializer
import java.lang.reflect.Type

class SerializerDeserializer<T>(private val serializer: KSerializer<T>) : JsonDeserializer<T> {

    override fun deserialize(json: JsonElement?, t: Type, jsonDeserializationContext: JsonDeserializationContext): T {
        return JsonCodec.json.decodeFromString(serializer, json.toString())
    }
}
