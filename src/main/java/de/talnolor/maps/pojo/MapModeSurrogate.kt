package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable map mode pojo for use in json encoding.
 *
 * @property id             String to identify the map mode.
 * @property nameKey        String to access name in a resource bundle.
 * @property name           String to show as the name of the map mode.
 * @property previewImageName Name of the preview image of the map mode.
 * @property styleUrl       The style url.
 * @property urls           The urls for map tiles.
 * @property retinaUrls     The urls for 'retina' map tiles.
 * @property hosts          Optional host(s) for the map tile provider.
 * @property systemModeMap  Whether this is the default map mode for the map type.
 * @property systemModeSatellite                same as [systemModeMap] for satellite map type.
 * @property noticeKey      String to access a notice in a resource bundle.
 * @property notice         String to hold the notice for this map source.
 * @property offlineSupport Offline support of this map mode.
 * @property boundingBox    The bounding box of the data.
 * @property boundingBoxMax The bounding box of the map.
 * @property minZoomlevel   The integer min zoom level.
 * @property maxZoomlevel   The integer max zoom level.
 * @property alpha          The alpha value.
 * @property availableInStyle The styles that can be used.
 */
@Serializable
@SerialName("MapMode")
internal data class MapModeSurrogate(
    var id: String,
    var nameKey: String? = null,
    var name: String? = null,
    var previewImageName: String? = null,
    var styleUrl: String? = null,
    var urls: List<String> = emptyList(),
    var retinaUrls: List<String> = emptyList(),
    var hosts: String? = null,
    var systemModeMap: Boolean = false,
    var systemModeSatellite: Boolean = false,
    var noticeKey: String? = null,
    var notice: String? = null,
    var offlineSupport: OfflineSupport? = null,
    @Serializable(with = BoundingBoxSerializer::class)
    var boundingBox: BoundingBox? = null,
    @Serializable(with = BoundingBoxSerializer::class)
    var boundingBoxMax: BoundingBox? = null,
    var alpha: Int? = null,
    val availableInStyle: List<String>? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null
) : Zoomable {

    /**
     * Returns true when [MapModeSurrogate] has only an [id].
     *
     * @return True when [MapModeSurrogate] has only [id].
     */
    fun hasOnlyID(): Boolean {
        // Only id must be non-empty; an empty id makes this false even when every other field is
        // unset. systemModeMap and systemModeSatellite are not checked, so a mode flagged as a
        // system default still counts as id-only. The list fields are tested by emptiness, but
        // availableInStyle is tested against null, so an empty availableInStyle list makes this
        // false. Any field added to the constructor must also be added here, or a surrogate
        // carrying only that field will still be treated as id-only. Zoom levels come from
        // Zoomable but are checked here like the other fields.
        return id.isNotEmpty() && nameKey == null && name == null && styleUrl == null && hosts == null && noticeKey == null && notice == null &&
                offlineSupport == null && previewImageName == null && boundingBox == null && boundingBoxMax == null && minZoomlevel == null &&
                maxZoomlevel == null && alpha == null && urls.isEmpty() && retinaUrls.isEmpty() && availableInStyle == null
    }
}
