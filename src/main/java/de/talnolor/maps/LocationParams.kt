/*
 * Bundles a map location with everything used to draw its marker: icon resource or bitmap, anchor,
 * priority, z-order, title, appearance, selection state, cluster members and clickability.
 * Equality and hashing are written by hand over every field, and two setters change the z-order in
 * place and return the same object so calls can be chained.
 */
package de.talnolor.maps

import android.graphics.Bitmap
import android.graphics.PointF
import de.talnolor.data.Location
import ellazo.MarkerAppearance

data class LocationParams @JvmOverloads constructor(
        val location: Location,
        val resource: Int = 0,
        val type: LocationParamsType,

        var bitmap: Bitmap? = null,
        var anchor: PointF = PointF(0.5f, 0.5f),
        var iconPriority: Int = PRIORITY_NORMAL,
        var zIndex: Float = location.zIndex + 1009f,
        var title: String? = location.name,
        var markerAppearance: MarkerAppearance? = null,

        val selected: Boolean = false,

        val clusteredLocations: List<Location> = emptyList(),

        val clickable: Boolean = true,
) {

    // Besides the location itself, its icon name has to match as well.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationParams

        // Each field is compared in turn. hashCode leaves iconName out, which still gives equal
        // objects equal hashes because equal objects share it.
        return location == other.location &&
                location.iconName == other.location.iconName &&
                resource == other.resource &&
                type == other.type &&
                bitmap == other.bitmap &&
                anchor == other.anchor &&
                iconPriority == other.iconPriority &&
                zIndex == other.zIndex &&
                title == other.title &&
                markerAppearance == other.markerAppearance &&
                selected == other.selected &&
                clusteredLocations == other.clusteredLocations &&
                clickable == other.clickable
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + resource
        result = 31 * result + type.hashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + anchor.hashCode()
        result = 31 * result + iconPriority
        result = 31 * result + zIndex.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (markerAppearance?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + clusteredLocations.hashCode()
        result = 31 * result + clickable.hashCode()
        return result
    }

    /**
     * Adds to the current value, so a location with zIndex 2 starts at 1011 and incZIndex(5) gives
     * 1016.
     */
    fun incZIndex(offset: Float) = apply { zIndex += offset }
    /**
     * Replaces the value and drops location.zIndex: setZIndexOffset(5) gives 1014 whatever the
     * location's own zIndex is.
     */
    fun setZIndexOffset(offset: Float) = apply { zIndex = 1009f + offset }

    companion object {
        const val PRIORITY_CRITICAL = 4000
        const val PRIORITY_IMPORTANT = 2000
        const val PRIORITY_NORMAL = 1000
    }
}
