/*
 * Takes a set of map geometries off the map by passing each one to the component's
 * removeMapGeometry.
 */
package ellazo

import de.talnolor.data.MapGeometry
import de.talnolor.maps.component.MapComponent

class GeometryRemovedCallback(private val mapComponent: MapComponent) : (Set<MapGeometry>) -> kotlin.Unit {
    override fun invoke(geometries: Set<MapGeometry>) {
        geometries.forEach(mapComponent::removeMapGeometry)
    }
}
