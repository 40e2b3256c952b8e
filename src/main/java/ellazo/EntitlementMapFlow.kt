/*
 * Wraps an upstream flow so that each collector receives every emitted entitlement list with its
 * entries passed through decryptMeta.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntitlementMapFlow(private val upstream: Flow<List<EntitlementMeta>>) : Flow<List<EntitlementMeta>> {
    override suspend fun collect(collector: FlowCollector<List<EntitlementMeta>>) {
        upstream.collect(EntitlementMapCollector(collector))
    }
}
