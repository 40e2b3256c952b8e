package de.talnolor.tariff

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function and is equal to any observer wrapping the same function.
class ChangeObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an observer and a FunctionAdapter; otherwise it is never
        // equal.
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else function == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Built from the function alone, so equal adapters hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
