/*
 * Holds a map setup's base layers, overlays, tags and string attributes; each lookup returns the
 * first layer with a matching id, or null.
 */
package de.talnolor.data

import de.talnolor.proguard.KeepFields

@KeepFields
class MapConfig(private val baseLayers: ArrayList<MapLayer>, private val overlays: ArrayList<MapLayer>, val tags: List<String>, private val attributes: LinkedHashMap<String, String>) {
	fun getBaseLayer(id: String): MapLayer? = baseLayers.find { it.id == id }
	fun getOverlay(id: String): MapLayer? = overlays.find { it.id == id }
	fun getAttribute(key: String): String? = attributes[key]
}
