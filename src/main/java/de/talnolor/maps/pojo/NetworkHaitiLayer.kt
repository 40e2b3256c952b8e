/*
 * Mutable layer settings that overrides BaseHaitiLayer's properties and is serialized by
 * NetworkHaitiLayerSerializer, so an entry given only by id can resolve to a shared layer.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Only id is required; enabled defaults to true and every other field to null or false.
 */
@Serializable(with = NetworkHaitiLayerSerializer::class)
data class NetworkHaitiLayer(
    var enabled: Boolean = true,
    override var id: String,
    override var url: String? = null,
    override var retinaUrl: String? = null,
    override var hosts: String? = null,
    override var onlyOnline: Boolean = false,
    override var boundingBox: BoundingBox? = null,
    override var boundingBoxMax: BoundingBox? = null,
    override var notice: String? = null,
    override var alpha: Int? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : BaseHaitiLayer()
