package de.talnolor.maps.utils

import android.animation.ValueAnimator
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import ellazo.MapDataHolder
import kotlinx.coroutines.flow.update

/**
 * Animates the width of a route's lines on the map (the quick walk's follow mode draws its route wider).
 */
object RouteWidthAnimator {

    /**
     * Changes the width of the lines that the map shows for [route] (the object it was added to the
     * map with) from [from] to [to] over [duration] ms.
     */
    @JvmStatic
    fun animateRouteWidth(model: MapViewModel, route: Any, from: Float, to: Float, duration: Long) {
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { setRouteWidth(model, route, it.animatedValue as Float) }
            start()
        }
    }

    /** Replaces the route's map data by a copy whose lines have [width], so the map draws them anew. */
    internal fun setRouteWidth(model: MapViewModel, route: Any, width: Float) {
        model._mapDataObjects.update { holders ->
            holders.mapTo(LinkedHashSet()) { holder ->
                if (holder.key.value != route) holder
                else MapDataHolder(holder.key, holder.mapData.copy(mapShapes = holder.mapData.mapShapes.map { it.withWidth(width) }))
            }
        }
    }

    private fun MapShape.withWidth(width: Float): MapShape {
        if (this !is MapLine) return this
        val line = MapLine(this.line, colorBg, colorFg)
        line.width = width
        line.highlight = highlight
        line.zIndex = zIndex
        line.style = style
        return line
    }
}
