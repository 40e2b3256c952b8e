package ellazo

import kotlin.Unit

/**
 * The station board result screen's tab change: the shown tab (tagged with its board type's
 * name) becomes the view model's mode.
 */
class TabChangeObserver(private val screen: StationTableOverviewScreen) : (String) -> Unit {
    override fun invoke(tag: String) {
        BoardType.byName[tag]?.let { screen.viewModel.modeLiveData.value = it }
    }
}
