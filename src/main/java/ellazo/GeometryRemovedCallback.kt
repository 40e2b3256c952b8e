package ellazo

import de.talnolor.data.MapGeometry
import de.talnolor.maps.component.MapComponent

/** Takes the geometries that a map screen's geometry source drops off the map. */
class GeometryRemovedCallback(private val mapComponent: MapComponent) : (Set<MapGeometry>) -> kotlin.Unit {
    override fun invoke(geometries: Set<MapGeometry>) {
        geometries.forEach(mapComponent::removeMapGeometry)
    }
}
