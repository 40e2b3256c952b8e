/*
 * Draws a map shape component onto a GoogleMapProxy, creating the main shape and an optional
 * outline from the component's properties. Removal and invalidation are passed straight to the
 * component.
 */
package ellazo

import android.content.Context

class ShapeMapObjectRenderer(override val mapObjectComponent: GoogleMapShapeComponent) : BaseMapShape<GoogleMapProxy>(mapObjectComponent) {
    override fun build(context: Context, map: GoogleMapProxy) {
        mapObjectComponent.apply {
            // The null checks keep repeated build calls from adding duplicate shapes to the map.
            if (shape == null) shape = map.addShape(ShapeOptions().also {
                it.color = color
                it.points = points
                it.width = width
                it.zIndex = zIndex
                it.isVisible = isVisible
                // Only the main shape gets a dash pattern; it is null when the component has no
                // style.
                it.style = getStyle()?.dashPatternFor()
            })
            // The outline is a second shape over the same points, using its own color, width and
            // z-index.
            if (outlineShape == null && hasOutline) outlineShape = map.addShape(ShapeOptions().also {
                it.color = outlineColor
                it.points = points
                it.width = outlineWidth
                it.zIndex = outlineZIndex
                it.isVisible = isVisible
            })
        }
    }

    override fun markInvalid() {
        mapObjectComponent.markInvalid()
    }

    override fun remove() {
        mapObjectComponent.remove()
    }
}
