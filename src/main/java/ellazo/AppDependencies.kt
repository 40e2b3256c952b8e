/*
 * Implements AppServices with factory methods, each of which builds a new navigator, requester or
 * link-action object from its arguments. The two constructors only set the kind and value pair,
 * and that pair affects toString alone.
 */
package ellazo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner

class AppDependencies : AppServices {
    // 0: holds the application context, 2: holds a symbol name printed as "<name>"
    private val kind: Int
    private val value: Any?

    constructor(applicationContext: Context) {
        kind = 0
        value = applicationContext
    }

    constructor(symbol: String) {
        kind = 2
        value = symbol
    }

    override fun createRequestBinding(viewNavigation: Navigator, lifecycleOwner: LifecycleOwner, requestKey: String): LocationResultNavigator {
        return LocationResultNavigator(viewNavigation, lifecycleOwner, requestKey)
    }

    override fun stationTableRequester(activity: Activity, viewNavigation: Navigator): StationTableRequester {
        return StationTableRequester(viewNavigation)
    }

    override fun createActivityHost(activity: Activity, viewNavigation: Navigator): ExternalLinkActionFactory {
        return ExternalLinkActionFactory(activity, viewNavigation)
    }

    override fun toString(): String {
        return when (kind) {
            // An instance built from the string "abc" prints as "<abc>". An instance built from a
            // context falls back to the default Object string.
            2 -> "<${value as String}>"
            else -> super.toString()
        }
    }
}
