/*
 * Base for map shape wrappers: the component given at construction is returned unchanged by
 * getMapObjectComponent.
 */
package ellazo

import de.talnolor.maps.marker.MapShapeComponent
import de.talnolor.maps.marker.MapShapeWrapper

abstract class BaseMapShape(private val component: MapShapeComponent) : MapShapeWrapper<GoogleMapProxy?> {
    override fun getMapObjectComponent(): MapShapeComponent {
        return component
    }
}
