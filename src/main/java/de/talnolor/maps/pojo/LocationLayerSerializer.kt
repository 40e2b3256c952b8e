/*
 * Converts LocationLayer to and from a surrogate with the same fields, and both directions go
 * through the surrogate's generated serializer. On decode, a surrogate whose hasOnlyID() is true
 * and whose id is a key of common yields the registered instance instead of a new object. Encode
 * always writes every field.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocationLayerSerializer : KSerializer<LocationLayer> {
    // Shared layers by id; a surrogate that carries only an id resolves to the registered layer
    val common = mutableMapOf<String, LocationLayer>()
    /**
     * Reusing the surrogate's descriptor keeps the wire format identical to
     * LocationLayerSurrogate's.
     */
    override val descriptor: SerialDescriptor = LocationLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): LocationLayer {
        val surrogate = decoder.decodeSerializableValue(LocationLayerSurrogate.serializer())
        // Both checks are needed: an id-only surrogate with an unregistered id falls through and
        // builds a layer from whatever fields it carries.
        return if (surrogate.hasOnlyID() && common.containsKey(surrogate.id)) {
            // Returns the shared object itself, so every decode of that id shares one instance and
            // its mutable zoom levels.
            common[surrogate.id]!!
        } else {
            LocationLayer(
                haitiKey = surrogate.haitiKey,
                nameKey = surrogate.nameKey,
                name = surrogate.name,
                iconKey = surrogate.iconKey,
                productMask = surrogate.productMask,
                poiCategory = surrogate.poiCategory,
                geoFeature = surrogate.geoFeature,
                id = surrogate.id,
                filterAttribute = surrogate.filterAttribute,
                minZoomlevel = surrogate.minZoomlevel,
                maxZoomlevel = surrogate.maxZoomlevel
            )
        }
    }

    override fun serialize(encoder: Encoder, value: LocationLayer) {
        val surrogate = LocationLayerSurrogate(
            haitiKey = value.haitiKey,
            nameKey = value.nameKey,
            name = value.name,
            iconKey = value.iconKey,
            productMask = value.productMask,
            poiCategory = value.poiCategory,
            geoFeature = value.geoFeature,
            id = value.id,
            filterAttribute = value.filterAttribute,
            minZoomlevel = value.minZoomlevel,
            maxZoomlevel = value.maxZoomlevel
        )
        encoder.encodeSerializableValue(LocationLayerSurrogate.serializer(), surrogate)
    }
}
