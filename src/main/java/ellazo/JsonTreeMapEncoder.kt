/*
 * Builds a JSON object from map entries: putElement calls alternate key then value, holding the
 * primitive key's text in tag until the next call stores the value under it in content, which
 * createObject wraps as a JsonObject.
 */
package ellazo

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.Unit

internal class JsonTreeMapEncoder(
    json: JsonCodec,
    nodeConsumer: Function1<JsonElement, Unit>
) : JsonTreeObjectEncoder(json, nodeConsumer) {
    private lateinit var tag: String
    private var expectKey = true

    override fun createObject(): JsonElement {
        return JsonObject(content)
    }

    /**
     * The key argument is unused, so keys and values are paired only by the order of calls.
     */
    override fun putElement(key: String, element: JsonElement) {
        if (expectKey) {
            if (element !is JsonPrimitive) {
                if (element is JsonObject) throw FragmentArgs.invalidKeyKindException(
                    JsonObjectSerializer.DESCRIPTOR
                )
                if (element is JsonArray) throw FragmentArgs.invalidKeyKindException(
                    JsonArraySerializer.DESCRIPTOR
                )

                throw NoWhenBranchMatchedException()
            }
            tag = element.content
            expectKey = false
        }
        else {
            // A repeated key overwrites the earlier value.
            content[tag] = element
            expectKey = true
        }
    }
}
