/*
 * Stores the given request params in the view model's holder, then starts a search only when the
 * location start mode is ANY_INPUT.
 */
package ellazo

import de.talnolor.app.MainConfig
import kotlin.Unit

class ConfigActionRunnable(private val viewModel: ConnectionRequestActions, private val location: RequestParams2) : () -> Unit {
    override fun invoke() {
        viewModel.requestParamsHolder.set(location)
        if (viewModel.locationStartMode == MainConfig.LocationStartMode.ANY_INPUT)
            viewModel.doSearch(false)
    }
}
