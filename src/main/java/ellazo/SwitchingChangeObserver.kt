/*
 * Reacts to observed values for one of three fragments, picking the behaviour from kind and
 * casting target to the matching screen type, so a mismatched target throws.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

class SwitchingChangeObserver(val target: BaseFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // kind 0 expects a StationTableOverviewScreen, kind 1 a MapScreen, anything else an
        // ExpandableMapScreen.
        if (kind == 0) (target as StationTableOverviewScreen).apply {
            // A null value counts as 0 products.
            val count = (value as Int?
                ?: 0)
            productFilterBar.setAvailableProducts(count, ProductFilter.ProductFilterUseCase.STB_RESULT)
            // The filter option is shown only in overlay mode with at least one product, so a
            // count of 0 always hides it.
            overviewOptions.setProductFilterVisibilty(isOverlay && count > 0)
            overviewOptions.setAvailableProducts(count)
        }
        else if (kind == 1) (target as MapScreen).apply { requireActivity().onOptionsItemSelected(homeTitleProvider.value) }
        else (target as ExpandableMapScreen).apply { if (value != null) mapViewModel.setVisible(true)}
    }
}
