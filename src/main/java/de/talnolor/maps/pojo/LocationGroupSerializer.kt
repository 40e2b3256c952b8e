/*
 * Converts LocationGroup to and from its surrogate's format, replacing an id-only entry with the
 * group registered under that id in common.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocationGroupSerializer : KSerializer<LocationGroup> {

    /**
     * Deserialize only reads this map, so a group must already be stored under its id for id-only
     * entries to resolve to it.
     */
    val common = mutableMapOf<String, LocationGroup>()

    override val descriptor: SerialDescriptor = LocationGroupSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): LocationGroup {
        val surrogate = decoder.decodeSerializableValue(LocationGroupSurrogate.serializer())
        // A group given only by its id refers to a shared, already known group
        if (surrogate.hasOnlyID() && common.containsKey(surrogate.id)) {
            // An id-only entry with no registered id falls through and decodes as a group holding
            // default values.
            return common[surrogate.id]!!
        }

        return LocationGroup(surrogate.url, surrogate.locationLayer, surrogate.id, surrogate.useGeoFeatureRequest, surrogate.alternativeProvider)
    }

    override fun serialize(encoder: Encoder, value: LocationGroup) {
        val surrogate = LocationGroupSurrogate(value.url, value.locationLayer, value.id, value.useGeoFeatureRequest, value.alternativeProvider)
        encoder.encodeSerializableValue(LocationGroupSurrogate.serializer(), surrogate)
    }
}
