/*
 * Wraps a GeoJSON object as a map geometry whose style getters delegate to a MapStyle built from
 * the object's "style" member and the access token.
 */
package de.talnolor.data

import ellazo.GeoStyleProvider
import ellazo.MapStyle
import org.json.JSONObject

class MapGeometry(val id: String, val geoJson: JSONObject, val title: String? = null, val url: String? = null, accessToken: String? = null) : GeoStyleProvider {
	companion object {
		const val STYLE = "style"
	}

	private val style = MapStyle(geoJson.optJSONObject(STYLE), accessToken)
	/**
	 * Equality and hashCode rely only on this hash of title, url, JSON text and id; the access
	 * token plays no part.
	 */
	private val hash: Int = "${title}${url}${geoJson}${id}".hashCode()

	override fun getFillColor() = style.fillColor
	override fun getFillOpacity() = style.fillOpacity
	override fun getIconResName() = style.iconResName
	override fun getStrokeColor() = style.strokeColor
	override fun getStrokeOpacity() = style.strokeOpacity
	override fun getStrokeWidth() = style.strokeWidth
	override fun getZIndex() = style.zIndex

	override fun equals(other: Any?) = other is MapGeometry && other.hash == hash

	override fun hashCode() = hash
}
