package ellazo

import de.talnolor.app.MainConfig
import kotlin.Unit

/**
 * Applies the given request parameters and starts a search only in ANY_INPUT start mode.
 */
class ConfigActionRunnable(private val viewModel: ConnectionRequestActions, private val location: RequestParams2) : () -> Unit {
    override fun invoke() {
        viewModel.paramsState.update(location)
        if (viewModel.startMode == MainConfig.LocationStartMode.ANY_INPUT)
            viewModel.searchAction().run()
    }
}
