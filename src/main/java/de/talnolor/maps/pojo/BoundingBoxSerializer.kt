/*
 * Encodes and decodes BoundingBox through BoundingBoxSurrogate, reusing that type's descriptor so
 * both directions share one format. On decoding, entries that carry only an id are resolved
 * against the common map, which nothing in this object fills.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal object BoundingBoxSerializer : KSerializer<BoundingBox> {

    override val descriptor: SerialDescriptor =
        BoundingBoxSurrogate.serializer().descriptor

    // bounding boxes by ID, returned for surrogates that only carry an ID
    val common = mutableMapOf<String, BoundingBox>()

    /**
     * Copies all four coordinates and the id into the surrogate, even for boxes that came from
     * common.
     */
    override fun serialize(encoder: Encoder, value: BoundingBox) {
        val surrogate = BoundingBoxSurrogate(
            minLatitude = value.minLatitude,
            maxLatitude = value.maxLatitude,
            minLongitude = value.minLongitude,
            maxLongitude = value.maxLongitude,
            id = value.id
        )
        encoder.encodeSerializableValue(BoundingBoxSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): BoundingBox {
        val surrogate = decoder.decodeSerializableValue(BoundingBoxSurrogate.serializer())

        // The stored instance itself is returned, so boxes decoded with the same known id share
        // one object; an id-only surrogate with an unknown id falls through and is built from the
        // surrogate's own fields.
        if (surrogate.hasOnlyID() && common.containsKey(surrogate.id))
            return common[surrogate.id]!!

        return BoundingBox(
            minLatitude = surrogate.minLatitude,
            maxLatitude = surrogate.maxLatitude,
            minLongitude = surrogate.minLongitude,
            maxLongitude = surrogate.maxLongitude,
            id = surrogate.id
        )
    }
}
