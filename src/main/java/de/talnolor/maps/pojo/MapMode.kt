package de.talnolor.maps.pojo

import de.talnolor.maps.MapType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serialized through MapModeSurrogate, so a mode given only by id can resolve to an entry
 * registered in MapModeSerializer.common.
 */
@Serializable(with = MapModeSerializer::class)
data class MapMode(
    var id: String,

    /**
     * localization key of the human readable name of the map mode
     */
    var nameKey: String? = null,

    /**
     * human readable name of the map mode
     */
    var name: String? = null,

    /**
     * Image name used to generate a preview image
     */
    var previewImageName: String? = null,

    /**
     * URI string of the style description.
     */
    var styleUrl: String? = null,

    /**
     * List of URI strings of used tile sources.
     */
    var urls: List<String> = emptyList(),

    /**
     * List of URI strings of used tile sources in retina
     * resolution.
     */
    var retinaUrls: List<String> = emptyList(),

    /**
     * Hosts used by this map mode
     */
    var hosts: String? = null,

    var systemModeMap: Boolean,

    var systemModeSatellite: Boolean,

    var noticeKey: String? = null,
    var notice: String? = null,
    var offlineSupport: OfflineSupport? = null,
    var boundingBox: BoundingBox? = null,
    var boundingBoxMax: BoundingBox? = null,
    var alpha: Int? = null,

    /**
     * names of the map styles in which this mode is available; null means all styles
     */
    val availableInStyle: List<String>? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : Zoomable {
    /**
     * Map wins over satellite when both flags are set; with neither flag set the mode has no
     * system base map and relies on its own sources.
     */
    fun getMapType(): MapType = when {
        systemModeMap -> MapType.NORMAL
        systemModeSatellite -> MapType.SATELLITE
        else -> MapType.EMPTY
    }

    // Valid if available in the given style and backed by a system map or at least one non-blank source
    fun isValid(mapStyle: String): Boolean = (this.availableInStyle?.contains(mapStyle) ?: true) && (systemModeMap || systemModeSatellite || urls.any { !it.isBlank() } || retinaUrls.any { !it.isBlank() } || styleUrl?.isBlank() == false)
}
