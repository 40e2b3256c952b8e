/*
 * Converts MapMode to and from a surrogate type, so the surrogate's serializer decides the wire
 * format. Serializing copies all nineteen MapMode fields into a surrogate and encodes it.
 * Deserializing decodes a surrogate and then either returns a MapMode already held in common under
 * the same id or builds a new MapMode from the surrogate's fields. A field added to MapMode is
 * lost unless it is copied in both directions.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

object MapModeSerializer : KSerializer<MapMode> {
    /**
     * Shared registry keyed by id. deserialize returns its entries by reference, so every decoded
     * lookup of one id yields the same mutable instance.
     */
    val common: MutableMap<String, MapMode> = mutableMapOf()
    /**
     * Reusing the surrogate's descriptor keeps the declared schema the same as what serialize
     * writes and deserialize reads.
     */
    override val descriptor: SerialDescriptor = MapModeSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): MapMode {

        return decoder.decodeSerializableValue(MapModeSurrogate.serializer()).let {
            // A registered id is reused only when hasOnlyID() is true. Otherwise, even for a known
            // id, a fresh MapMode is built.
            if (it.hasOnlyID() && common.containsKey(it.id)) {
                // The non-null assertion holds because containsKey was just checked on the same
                // map.
                common[it.id]!!
            } else MapMode(
                id = it.id,
                nameKey = it.nameKey,
                name = it.name,
                previewImageName = it.previewImageName,
                styleUrl = it.styleUrl,
                urls = it.urls,
                retinaUrls = it.retinaUrls,
                hosts = it.hosts,
                systemModeMap = it.systemModeMap,
                systemModeSatellite = it.systemModeSatellite,
                noticeKey = it.noticeKey,
                notice = it.notice,
                offlineSupport = it.offlineSupport,
                boundingBox = it.boundingBox,
                boundingBoxMax = it.boundingBoxMax,
                alpha = it.alpha,
                availableInStyle = it.availableInStyle,
                minZoomlevel = it.minZoomlevel,
                maxZoomlevel = it.maxZoomlevel,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: MapMode) {
        val surrogate = MapModeSurrogate(
            id = value.id,
            nameKey = value.nameKey,
            name = value.name,
            previewImageName = value.previewImageName,
            styleUrl = value.styleUrl,
            urls = value.urls,
            retinaUrls = value.retinaUrls,
            hosts = value.hosts,
            systemModeMap = value.systemModeMap,
            systemModeSatellite = value.systemModeSatellite,
            noticeKey = value.noticeKey,
            notice = value.notice,
            offlineSupport = value.offlineSupport,
            boundingBox = value.boundingBox,
            boundingBoxMax = value.boundingBoxMax,
            alpha = value.alpha,
            availableInStyle = value.availableInStyle,
            minZoomlevel = value.minZoomlevel,
            maxZoomlevel = value.maxZoomlevel,
        )

        encoder.encodeSerializableValue(MapModeSurrogate.serializer(), surrogate)
    }
}
