/*
 * Adapts a CircleShape to the map shape wrapper. Building adds the shape's helper overlay to a
 * MapView's overlay manager, and invalidation and removal are passed on to the shape.
 */
package ellazo

import android.content.Context
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.marker.MapShapeComponent

class MapShapeMapObject(val mapObject: CircleShape) : MapShapeWrapperBase(mapObject) {

    override fun getHelper(): MapOverlay = mapObject.helper

    override fun build(context: Context, map: Any?) {
        val view = map as MapView
        val manager = view.overlayManager
        manager.add(mapObject.helper)
    }

    override fun getMapObjectComponent(): MapShapeComponent = mapObject

    override fun markInvalid() {
        mapObject.markInvalid()
    }

    override fun remove() {
        mapObject.remove()
    }
}
