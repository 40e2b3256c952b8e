/*
 * Holds the recent SmartLocation set for an activity and wraps a one-argument function as a
 * lifecycle Observer.
 */
package ellazo

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import de.talnolor.data.history.SmartLocation
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class SmartLocationStore(val activity: ComponentActivity) {
	class ObserverFunctionAdapter(private val function: Function1<*, Unit>): Observer<Any?>, FunctionAdapter {
		override fun onChanged(value: Any?) {
			(function as (Any?) -> Unit)(value)
		}

		/**
		 * Equality and hash follow the wrapped function, so two adapters around the same function
		 * compare equal.
		 */
		override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

		override fun getFunctionDelegate(): Function<*> = function

		override fun hashCode(): Int = function.hashCode()
	}

	var recentLocations = setOf<SmartLocation>()
}
