/*
 * Wraps an entitlement list flow so that EntitlementsFlowCollector reorders each emitted list
 * before the downstream collector sees it.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementsFlow(
    private val entitlementList: Flow<List<EntitlementMeta>>,
    private val viewModel: TicketOverviewViewModel
) : Flow<List<EntitlementMeta>> {
    /**
     * A new collector is built for each collection.
     */
    override suspend fun collect(collector: FlowCollector<List<EntitlementMeta>>) =
        entitlementList.collect(EntitlementsFlowCollector(collector, viewModel))
}
