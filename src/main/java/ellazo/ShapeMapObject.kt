package ellazo

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/** A shape that the Google map component shows (a line or a circle); made on the map once the map is there. */
open class ShapeMapObject(private val component: MapObjectComponent) {
    fun getMapObjectComponent(): MapObjectComponent = component

    fun build(context: Context, map: GoogleMap) = component.build(context, map)

    fun remove() = component.remove()

    /** The shape leaves the map before the component forgets it. */
    fun markInvalid() = component.remove()
}
