/*
 * Forwards each emitted value downstream as an entitlement list with every entry passed through
 * decryptMeta, keeping the order.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.FlowCollector

class EntitlementMapCollector<T>(private val downstream: FlowCollector<List<EntitlementMeta>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as List<EntitlementMeta>).map { decryptMeta(it) })
    }
}
