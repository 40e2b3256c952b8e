/*
 * Base for map shape wrappers on a MapView that keep the shape component passed at construction
 * and return it unchanged.
 */
package ellazo

import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

abstract class MapShapeWrapperBase (mapObjectComponent: MapShapeComponent):
    MapShapeWrapper<MapView>, InvalidatableTarget {
    val component = mapObjectComponent
    override fun getMapObjectComponent(): MapShapeComponent {
        return component
    }
}
