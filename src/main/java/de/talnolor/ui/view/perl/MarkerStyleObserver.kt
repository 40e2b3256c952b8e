/*
 * Applies an emitted marker style to a PerlLineRenderer and recomputes the renderer's stop
 * dimensions only when the style changes. Identity is keyed on lineRenderer::setMarkerStyle, as in
 * the other renderer observers.
 */
package de.talnolor.ui.view.perl

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class MarkerStyleObserver(val lineRenderer: PerlLineRenderer) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }

        return false
    }

    override fun getFunctionDelegate() = (lineRenderer::setMarkerStyle)

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(o: Any?) {
        // This is a non-null cast, so a null emission throws here.
        val markerStyle = o as PerlView.MarkerStyle

        // Re-emitting the current style does nothing, so the dimensions are not recomputed for an
        // unchanged style.
        if (lineRenderer.stopType != markerStyle) {
            lineRenderer.stopType = markerStyle
            lineRenderer.stopDimensions.apply {
                // The radius is half the diameter, so a diameter of 20 gives 10. markerY is
                // recomputed after stopType has already been replaced.
                stopRadius = lineRenderer.stopDiameter / 2
                markerY = calculateMarkerY()
            }
        }
    }
}
