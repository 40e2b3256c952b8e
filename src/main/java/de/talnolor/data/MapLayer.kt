package de.talnolor.data

import de.talnolor.proguard.KeepFields

/**
 * One layer of a map configuration, as the server info gives it (MapLayerFactory) and
 * map_config.json keeps it. The layer's name is its id in MapConfig; zoom levels and z-index are
 * null when not set.
 */
@KeepFields
class MapLayer(
	val id: String?,
	val url: String?,
	private val tags: String?,
	private val group: String?,
	private val iconUrl: String?,
	private val description: String?,
	private val showDefault: Boolean,
	private val selectable: Boolean,
	val minZoomlevel: Int?,
	val maxZoomlevel: Int?,
	private val zIndex: Int?,
	val boundingBox: GeoRect?,
	val boundingBoxMax: GeoRect?,
	val hosts: String? = null,
	val notice: String? = null,
	val alpha: Int? = null,
) {
	val name: String? get() = id

	val isActive: Boolean get() = showDefault
}
