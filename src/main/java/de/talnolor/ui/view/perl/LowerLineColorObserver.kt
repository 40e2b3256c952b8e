/*
 * Writes each numeric LiveData value into a PerlLineRenderer's topMargin and resets gradientY to
 * -1. Equality and hashing are keyed on the bound reference lineRenderer::setLowerLineColor, so
 * instances for the same renderer match.
 */
package de.talnolor.ui.view.perl

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LowerLineColorObserver(val lineRenderer: PerlLineRenderer) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }

        return false
    }

    override fun getFunctionDelegate() = (lineRenderer::setLowerLineColor)

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(o: Any?) {
        // A non-Number value fails the cast, and toInt truncates, so 12.7 becomes 12.
        lineRenderer.topMargin = (o as Number).toInt()
        lineRenderer.gradientY = -1
    }
}
