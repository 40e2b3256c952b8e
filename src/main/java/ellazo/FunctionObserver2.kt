package ellazo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

/**
 * Observer that delegates to a function; it equals any other observer adapter wrapping the same function.
 */
class FunctionObserver2(private val function: Function1<Any?, Unit>) :
	Observer<Any?>, FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Two adapters wrapping the same function are equal, so removing an observer by a fresh
	 * wrapper of that function still matches.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			return function == other.functionDelegate
		}
		return false
	}

	/**
	 * Uses only the function's hash so it stays consistent with equals.
	 */
	override fun hashCode(): Int = function.hashCode()

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}
}
