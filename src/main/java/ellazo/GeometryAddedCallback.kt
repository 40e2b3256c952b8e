package ellazo

import de.talnolor.data.MapGeometry
import de.talnolor.maps.component.MapComponent

/** Draws the geometries that a map screen's geometry source adds. */
class GeometryAddedCallback(private val mapComponent: MapComponent) : (Set<MapGeometry>) -> kotlin.Unit {
    override fun invoke(geometries: Set<MapGeometry>) {
        geometries.forEach(mapComponent::addMapGeometry)
    }
}
