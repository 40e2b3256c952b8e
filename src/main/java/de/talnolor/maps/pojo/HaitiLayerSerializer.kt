/*
 * Converts HaitiLayer to and from encoded data through HaitiLayerSurrogate. serialize copies each
 * field into a surrogate and encodes it. deserialize decodes a surrogate and either returns an
 * entry of BaseHaitiLayerSerializer.common or builds a new HaitiLayer.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom Serializer for HaitiLayer
 */
object HaitiLayerSerializer : KSerializer<HaitiLayer> {
    /**
     * Reusing the surrogate's descriptor makes the encoded shape match HaitiLayerSurrogate
     * exactly.
     */
    override val descriptor = HaitiLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): HaitiLayer {
        val res = decoder.decodeSerializableValue(HaitiLayerSurrogate.serializer())
        // A layer given only by its id refers to a known common layer
        if (res.hasOnlyID() && BaseHaitiLayerSerializer.common.containsKey(res.id)) {
            return BaseHaitiLayerSerializer.common[res.id]!! as HaitiLayer
        }

        // Fields are passed by position, so their order must match HaitiLayer's constructor.
        return HaitiLayer(res.id, res.url, res.retinaUrl, res.hosts, res.onlyOnline,
                res.boundingBox, res.boundingBoxMax, res.notice, res.alpha, res.minZoomlevel, res.maxZoomlevel)
    }

    override fun serialize(encoder: Encoder, value: HaitiLayer) {
        encoder.encodeSerializableValue(HaitiLayerSurrogate.serializer(),
                HaitiLayerSurrogate(value.id, value.url, value.retinaUrl, value.hosts, value.onlyOnline, value.boundingBox,
                        value.boundingBoxMax, value.notice, value.alpha, value.minZoomlevel, value.maxZoomlevel))
    }
}
