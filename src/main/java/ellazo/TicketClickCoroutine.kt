package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * A click on a ticket of the overview that is neither loading nor failed: the ticket is shown by
 * the fetcher that can show it.
 */
class TicketClickCoroutine(private val adapter: TariffEntryAdapter, private val entitlement: EntitlementMeta) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EntitlementFetcher.show(adapter.activity, entitlement.id)
    }
}
