/*
 * Builds a JSON array from encoded elements: elementName uses each element's index as its key,
 * putElement parses that key back to a position, and getCurrent wraps the collected list in a
 * JsonArray.
 */
package ellazo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.Unit

@Suppress("JoinDeclarationAndAssignment")
internal class JsonArrayTreeWriter(json: Json, nodeConsumer: (JsonElement) -> Unit) :
    AbstractJsonTreeEncoder(json, nodeConsumer) {

    private val nodes: ArrayList<JsonElement>
    init {
        nodes = ArrayList()
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String = index.toString()

    override fun getCurrent(): JsonElement = JsonArray(this.nodes)

    override fun putElement(key: String, element: JsonElement) {
        val idx = key.toInt()
        // ArrayList.add throws if the index exceeds the current size, so keys must arrive no
        // further ahead than the next free slot, such as 0, 1, 2.
        nodes.add(idx, element)
    }
}
