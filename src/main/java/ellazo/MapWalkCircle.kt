package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.maps.pojo.WalkCircle

/**
 * Container to manage a circle on a map.
 * Contains the circle data and its center point.
 */
class MapWalkCircle(
        val circle: WalkCircle,
        val center: GeoPoint) {

    /**
     * Two circles are equal when both the circle and the center are equal. hashCode combines the
     * same two fields, which keeps it consistent with equals in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapWalkCircle) return false

        if (circle != other.circle) return false
        if (center != other.center) return false

        return true
    }

    override fun hashCode(): Int {
        var result = circle.hashCode()
        result = 31 * result + center.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapWalkCircle(circle=$circle, center=$center)"
    }
}
