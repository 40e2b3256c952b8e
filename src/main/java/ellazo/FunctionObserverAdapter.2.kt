package ellazo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda expression as an [Observer].
 */
class FunctionObserverAdapter(val function:(Any?) -> Any?):Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any function-adapter observer wrapping an equal function, so a new wrapper around
     * the same lambda matches one already registered.
     */
    override fun equals(other:Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes the function alone, consistent with equals.
     */
    override fun hashCode() = function.hashCode()

    /**
     * Causes the wrapped lambda to be invoked with this argument.
     */
    override fun onChanged(value:Any?) {
        function.invoke(value)
    }
}
