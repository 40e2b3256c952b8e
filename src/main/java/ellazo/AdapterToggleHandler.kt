/*
 * Applies a grouping toggle to the screen. Null counts as false, the flag is stored, then the
 * adapter's filter, headers and footer follow and tracking runs.
 */
package ellazo

import kotlin.Unit

class AdapterToggleHandler(private val viewModel: StationTableResultScreen) :
    (Boolean?) -> Unit {

    override fun invoke(isGrouped: Boolean?) {
        val grouped = isGrouped ?: false
        viewModel.grouped = grouped
        with(viewModel) {
            adapter.setFiltered(grouped) {
                updateDateDisplay()
            }
            adapter.setHeaderIndicatorMode(grouped)
            adapter.updateFooterVisibility()
            trackOverview()
        }
    }
}
