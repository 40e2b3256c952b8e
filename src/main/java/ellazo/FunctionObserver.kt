/*
 * Adapts a Kotlin function to a LiveData Observer; equality and hash come from the wrapped
 * function, so two adapters around the same lambda count as one observer.
 */
package ellazo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class FunctionObserver<T> (private val function: (T?) -> Any?) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
