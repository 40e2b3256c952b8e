/*
 * Reacts to a tariff row being checked by launching RemoveTicketJob in the view model's scope for
 * that row's entitlement.
 */
package ellazo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EntitlementClickHandler(private val adapter: TariffEntryAdapter, private val holder: TariffEntryAdapter.WebtariffViewHolder): CheckedChangeListener, CheckableView.OnCheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            // Nothing happens when the adapter has no entitlement at the holder's current
            // position, when the view model is loading, or when the row is unchecked.
            val webEntitlement =
                    adapter.getEntitlement(
                        holder.layoutPosition
                    ) ?: return
            val viewModel = adapter.viewModel
            if (!viewModel.loading) {
                viewModel.viewModelScope.launch(
                    block = RemoveTicketJob(viewModel, webEntitlement, null)
                )
            }
        }
    }
}
