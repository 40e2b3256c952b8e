/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it.
 */
package de.talnolor.ui.planner.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal to any observer that is also a FunctionAdapter whose delegate equals this function,
     * and hashCode follows the function to match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
