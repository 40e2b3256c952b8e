/*
 * Adapts a function into a LiveData Observer and passes each change to it.
 */
package ellazo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class LiveDataObserverAdapter(private val function: (Any?)->Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Adapters that wrap equal functions are equal, and hashCode agrees, so equality follows the
     * function rather than the adapter instance.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter)
                && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
