/*
 * Turns a CircleComponent's settings into a circle on the map and keeps the returned handle on
 * that component, which also handles invalidation and removal.
 */
package ellazo

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.marker.MapShapeComponent

class MapCircleObject(
        private val mapObjectComponent: CircleComponent
) : MapObject(mapObjectComponent) {

    override fun build(context: Context, map: MapInstance) {
        // A null stroke style gives a null pattern, the center is rebuilt as a LatLng, and the
        // radius is widened to Double.
        val circleOptions = CircleOptions()
                .fillColor(mapObjectComponent.fillColor)
                .strokeWidth(mapObjectComponent.strokeWidth)
                .strokePattern(mapObjectComponent.strokeStyle?.dashPatternFor())
                .visible(mapObjectComponent.visible)
                .center(LatLng(mapObjectComponent.center.latitude, mapObjectComponent.center.longitude))
                .radius(mapObjectComponent.radius.toDouble())

        try {
            val circle = MapCircle(map.googleMap.addCircle(circleOptions))
            mapObjectComponent.circle = circle
        } catch (exception: RemoteException) {
            // A RemoteException becomes an unchecked MapRuntimeException, and the component's
            // circle is then not updated.
            throw MapRuntimeException(exception)
        }
    }

    override fun getMapObjectComponent(): MapShapeComponent {
        return mapObjectComponent
    }

    override fun markInvalid() {
        mapObjectComponent.markInvalid()
    }

    override fun remove() {
        mapObjectComponent.remove()
    }
}
