package ellazo

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; adapters wrapping the same function are equal.
 */
class ObserverAdapter(
        @JvmField val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality follows the wrapped function, so two adapters around the same function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Observer<*> && other is FunctionAdapter) {
            result = function == other.getFunctionDelegate()
        }
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash also uses the function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
