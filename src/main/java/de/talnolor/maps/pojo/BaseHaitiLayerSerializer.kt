/*
 * Chooses the concrete layer type when decoding JSON, based only on which keys an object contains.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.jsonObject

internal object BaseHaitiLayerSerializer :
    JsonContentPolymorphicSerializer<BaseHaitiLayer>(BaseHaitiLayer::class) {

    val common = mutableMapOf<String, BaseHaitiLayer>()

    override fun selectDeserializer(element: JsonElement):
            KSerializer<out BaseHaitiLayer> {
        // Only the key's presence matters, so "enabled": false still selects NetworkHaitiLayer;
        // every other object decodes as HaitiLayer.
        return if (element.jsonObject.containsKey("enabled"))
            NetworkHaitiLayer.serializer()
        else HaitiLayer.serializer()
    }
}
