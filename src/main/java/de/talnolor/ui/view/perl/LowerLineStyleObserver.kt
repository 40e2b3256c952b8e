/*
 * Copies each emitted LineStyle into a PerlLineRenderer's nextLineStyle. Equality and hashing
 * follow the bound reference lineRenderer::setLowerLineStyle, so instances wrapping the same
 * renderer count as one observer.
 */
package de.talnolor.ui.view.perl

import de.talnolor.data.TalnolorDataTypes.LineStyle

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LowerLineStyleObserver(val lineRenderer: PerlLineRenderer) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }

        return false
    }

    override fun getFunctionDelegate() = (lineRenderer::setLowerLineStyle)

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(o: Any?) {
        // The nullable cast lets null through as a cleared style, while a value of any other type
        // throws.
        lineRenderer.nextLineStyle = o as LineStyle?
    }
}
