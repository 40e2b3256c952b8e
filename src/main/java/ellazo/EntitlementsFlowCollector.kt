/*
 * Reorders each emitted entitlement list so that expired entries come before valid ones, then
 * forwards the result to the downstream collector.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
internal class EntitlementsFlowCollector(
    private val downFlow: FlowCollector<List<EntitlementMeta>>,
    private val viewModel: TicketOverviewViewModel
) : FlowCollector<List<EntitlementMeta>> {
    override suspend fun emit(entitlements: List<EntitlementMeta>) {
        // expired entitlements come first; both parts are sorted by validity start only for local storage
        var expired = entitlements.filter { it.isExpired }
        // Subtracting a set removes every equal element and leaves the rest in their incoming
        // order.
        var valid = entitlements - expired.toSet()
        if (!viewModel.remoteStorageEnabled) {
            // Expired validFrom 1, 3 become 3, 1; valid 5, 2 become 2, 5.
            expired = expired.sortedWith(ValidFromDescComparator())
            valid = valid.sortedWith(ValidFromComparator())
        }

        downFlow.emit(expired + valid)
    }
}
