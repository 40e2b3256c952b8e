/*
 * Gson deserializer that turns a JSON object into a map from option key to HciOptionHandler. The
 * RequestOptionMap given at construction decides which handler type each entry is read as.
 */
package ellazo

import de.talnolor.data.request.options.model.BoolRequestOption
import de.talnolor.data.request.options.model.IntRequestOption
import de.talnolor.data.request.options.model.RequestOption
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.data.request.options.model.StringRequestOption
import de.talnolor.hci.handler.options.HciOptionHandler
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HciOptionMapDeserializer(availableOptions: RequestOptionMap) : JsonDeserializer<Map<String, HciOptionHandler<*>>> {
    val optionsByKey: Map<String, RequestOption<*>> = availableOptions

    override fun deserialize(
        jsonElement: JsonElement,
        t: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Map<String, HciOptionHandler<*>> {
        val result = HashMap<String, HciOptionHandler<*>>()
        val jsonMap = jsonElement.asJsonObject

        for ((key, value) in jsonMap.entrySet()) {
            // Keys with no matching option, or whose option is of another kind, are skipped rather
            // than failing. The result can therefore have fewer entries than the JSON.
            val option = optionsByKey[key]
            val type = when (option) {
                is StringRequestOption -> StringOptionHandler().type
                is IntRequestOption -> IntOptionHandler().type
                is BoolRequestOption -> BooleanOptionHandlerHolder().type
                else -> {
                    continue
                }
            }
            // Each value must itself be a JSON object; Gson's asJsonObject throws
            // IllegalStateException otherwise.
            val handler: HciOptionHandler<*> = jsonDeserializationContext.deserialize(value.asJsonObject, type)
            result[key] = handler
        }

        return result
    }
}
