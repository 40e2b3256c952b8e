/*
 * Converts NetworkHaitiLayer to and from a serial form through NetworkHaitiLayerSurrogate, copying
 * each field across in both directions. Decoding reads a full surrogate, then either returns a
 * shared layer from BaseHaitiLayerSerializer.common or builds a new layer. Encoding always writes
 * the complete surrogate.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NetworkHaitiLayerSerializer : KSerializer<NetworkHaitiLayer> {

    /**
     * Reusing the surrogate's descriptor keeps the declared schema the same as what serialize and
     * deserialize actually write.
     */
    override val descriptor: SerialDescriptor = NetworkHaitiLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): NetworkHaitiLayer {
        val surrogate = decoder.decodeSerializableValue(NetworkHaitiLayerSurrogate.serializer())
        // A layer given only by its id refers to a shared layer defined elsewhere
        if (surrogate.hasOnlyID() && BaseHaitiLayerSerializer.common.containsKey(surrogate.id)) {
            // This returns the shared instance itself, so its mutable fields are shared by every
            // reference to it. The common entry must be a NetworkHaitiLayer, or the cast throws.
            return BaseHaitiLayerSerializer.common[surrogate.id]!! as NetworkHaitiLayer
        } else {
            return NetworkHaitiLayer(
                enabled = surrogate.enabled, id = surrogate.id,
                url = surrogate.url, retinaUrl = surrogate.retinaUrl,
                hosts = surrogate.hosts, onlyOnline = surrogate.onlyOnline,
                boundingBox = surrogate.boundingBox,
                boundingBoxMax = surrogate.boundingBoxMax,
                notice = surrogate.notice, alpha = surrogate.alpha,
                minZoomlevel = surrogate.minZoomlevel,
                maxZoomlevel = surrogate.maxZoomlevel
            )
        }
    }

    /**
     * A shared layer is written out in full here and is not reduced to its id.
     */
    override fun serialize(encoder: Encoder, value: NetworkHaitiLayer) = encoder.encodeSerializableValue(
        NetworkHaitiLayerSurrogate.serializer(),
        NetworkHaitiLayerSurrogate(
            enabled = value.enabled, id = value.id,
            url = value.url, retinaUrl = value.retinaUrl,
            hosts = value.hosts, onlyOnline = value.onlyOnline,
            boundingBox = value.boundingBox,
            boundingBoxMax = value.boundingBoxMax, notice = value.notice,
            alpha = value.alpha, minZoomlevel = value.minZoomlevel,
            maxZoomlevel = value.maxZoomlevel
        )
    )

}
