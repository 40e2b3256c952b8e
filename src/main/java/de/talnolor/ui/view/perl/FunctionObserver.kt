/*
 * Adapts a one-argument function into a LiveData Observer whose identity is that function, so two
 * observers wrapping the same function compare equal and hash alike.
 */
package de.talnolor.ui.view.perl

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }

        return false
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = function.hashCode()
    /**
     * Forwards every emitted value, null included, unchanged to the wrapped function.
     */
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
