package ellazo

import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class ObserverAdapter<T>(val function: Function1<T?, Unit?>) :
    Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function.
     */
    override fun equals(other: Any?): Boolean {
        val isAdaptedObserver: Boolean
        isAdaptedObserver = (other is Observer<*>
                && other is FunctionAdapter)
        return if (isAdaptedObserver) {
            function == (other as FunctionAdapter).getFunctionDelegate()
        } else false
    }

    /**
     * Hashes the function so that equal adapters share a hash code.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
