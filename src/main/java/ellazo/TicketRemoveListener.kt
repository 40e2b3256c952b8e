package ellazo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The answer to the overview's "remove ticket?" question: yes removes the ticket of the row.
 */
class TicketRemoveListener(
    private val adapter: TariffEntryAdapter,
    private val holder: TariffEntryAdapter.WebtariffViewHolder
) : YesOrNoListener {
    override fun onYesOrNo(yes: Boolean) {
        if (!yes) return
        val entitlement = adapter.getEntitlement(holder.layoutPosition) ?: return
        adapter.viewModel.viewModelScope.launch(block = RemoveTicketJob(adapter.viewModel, entitlement))
    }
}
