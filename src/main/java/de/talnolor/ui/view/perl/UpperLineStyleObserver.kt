/*
 * Copies each emitted LineStyle, or null, into a PerlLineRenderer's lineStyle. Identity follows
 * the bound reference lineRenderer::setUpperLineStyle, so instances wrapping the same renderer are
 * treated as one observer.
 */
package de.talnolor.ui.view.perl

import de.talnolor.data.TalnolorDataTypes.LineStyle

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class UpperLineStyleObserver(val lineRenderer: PerlLineRenderer) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }

        return false
    }

    override fun getFunctionDelegate() = (lineRenderer::setUpperLineStyle)

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(o: Any?) {
        // Any value other than a LineStyle or null throws here.
        lineRenderer.lineStyle = o as LineStyle?
    }
}
