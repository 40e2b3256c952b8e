/*
 * Holds the serialized form of a network map layer, in which every property except id is optional
 * through its default. It overrides the layer properties of BaseHaitiLayer and adds an enabled
 * flag.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both bounding boxes go through BoundingBoxSerializer. hasOnlyID holds when id is non-empty and
 * every overridden field keeps its default (null, or false for onlyOnline). It ignores enabled, so
 * an id-only layer with enabled false still counts.
 */
@Serializable
@SerialName("NetworkHaitiLayer")
internal data class NetworkHaitiLayerSurrogate(
    var enabled: Boolean = true,
    override var id: String,
    override var url: String? = null,
    override var retinaUrl: String? = null,
    override var hosts: String? = null,
    override var onlyOnline: Boolean = false,
    @Serializable(with = BoundingBoxSerializer::class)
    override var boundingBox: BoundingBox? = null,
    @Serializable(with = BoundingBoxSerializer::class)
    override var boundingBoxMax: BoundingBox? = null,
    override var notice: String? = null,
    override var alpha: Int? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : BaseHaitiLayer() {

    /**
     * @return `true` if only the ID is given
     */
    fun hasOnlyID() = (
        id.isNotEmpty() &&
            retinaUrl == null &&
            url == null &&
            hosts == null &&
            onlyOnline == false &&
            boundingBox == null &&
            boundingBoxMax == null &&
            notice == null &&
            alpha == null &&
            minZoomlevel == null &&
            maxZoomlevel == null
        )
}
