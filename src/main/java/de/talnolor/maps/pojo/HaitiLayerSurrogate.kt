/*
 * Holds the serializable form of a layer, which HaitiLayerSerializer decodes into and encodes
 * from. Every field except id has a default, so encoded data may give just an id, and hasOnlyID
 * detects that case.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The descriptor reused by HaitiLayerSerializer therefore carries the name HaitiLayer rather than
 * the surrogate's class name.
 */
@Serializable
@SerialName("HaitiLayer")
internal data class HaitiLayerSurrogate(
        @SerialName("id")
        override var id: String,
        @SerialName("url")
        override var url: String? = null,
        @SerialName("retinaUrl")
        override var retinaUrl: String? = null,
        @SerialName("hosts")
        override var hosts: String? = null,
        @SerialName("onlyOnline")
        override var onlyOnline: Boolean = false,
        @Serializable(BoundingBoxSerializer::class)
        override var boundingBox: BoundingBox? = null,
        @Serializable(BoundingBoxSerializer::class)
        override var boundingBoxMax: BoundingBox? = null,
        override var notice: String? = null,
        @SerialName("alpha")
        override var alpha: Int? = null,
        @SerialName("minZoomlevel")
        override var minZoomlevel: Int? = null,
        @SerialName("maxZoomlevel")
        override var maxZoomlevel: Int? = null
) : BaseHaitiLayer()
{
    /** True if the id is set and every other property still has its default. */
    fun hasOnlyID(): Boolean {
        // For example, {"id":"x"} passes, but {"id":"x","alpha":50} fails. An empty id also fails,
        // so the serializer builds a new layer instead of a lookup. An explicit "onlyOnline":false
        // still passes, because it equals the default.
        return id.isNotEmpty()
                && retinaUrl == null
                && url == null
                && hosts == null
                && !onlyOnline
                && boundingBox == null
                && boundingBoxMax == null
                && notice == null
                && alpha == null
                && minZoomlevel == null
                && maxZoomlevel == null
    }
}
