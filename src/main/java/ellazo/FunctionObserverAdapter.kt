package ellazo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

/**
 * Wraps a lambda expression as an [Observer].
 */
class FunctionObserverAdapter(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    /**
     * Causes the wrapped lambda to be invoked with this argument.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two adapters are equal when they wrap the same function, so removing an observer by an equal
     * adapter works.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
