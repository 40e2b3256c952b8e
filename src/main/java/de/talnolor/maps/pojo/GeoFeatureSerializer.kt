/*
 * Converts GeoFeature to and from the GeoFeatureSurrogate wire form and reuses that form's
 * descriptor. Decoding reads a surrogate, then either returns a registered instance from common or
 * builds a new GeoFeature; encoding copies the fields into a surrogate.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GeoFeatureSerializer : KSerializer<GeoFeature> {

    /**
     * Known features by id, returned instead of a new instance when only an id is given.
     */
    val common = mutableMapOf<String, GeoFeature>()
    override val descriptor: SerialDescriptor = GeoFeatureSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GeoFeature {
        val geoFeature = decoder.decodeSerializableValue(GeoFeatureSurrogate.serializer())

        // An id-only record whose id is registered yields the stored instance itself, so the same
        // reference comes back on every decode of that id. Unknown ids fall through to a new
        // object built from the decoded fields.
        return if (geoFeature.hasOnlyID() && common.containsKey(geoFeature.id)) {
            common[geoFeature.id]!!
        } else {
            GeoFeature(
                id = geoFeature.id,
                query = geoFeature.query,
                provider = geoFeature.provider,
                locationFilter = geoFeature.locationFilter,
                type = geoFeature.type
            )
        }
    }

    override fun serialize(encoder: Encoder, value: GeoFeature) {
        encoder.encodeSerializableValue(
            GeoFeatureSurrogate.serializer(),
            GeoFeatureSurrogate(
                id = value.id,
                query = value.query,
                provider = value.provider,
                locationFilter = value.locationFilter,
                type = value.type
            )
        )
    }
}
