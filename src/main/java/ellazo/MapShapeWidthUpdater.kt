/*
 * Sets every shape's width in the map data to the animator's current value.
 */
package ellazo

import android.animation.ValueAnimator

import de.talnolor.maps.MapShape
import de.talnolor.maps.data.MapData

class MapShapeWidthUpdater(private val animator: ValueAnimator) :
    (MapData) -> MapData {
    override fun invoke(mapData: MapData) = mapData.copy(mapShapes = mapData.mapShapes
        .map {
            // Shapes are changed in place, so the copy shares them with the old data.
            it.also {
                it.width = animator.animatedValue as Float
            }
        })
}
