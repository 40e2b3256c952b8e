package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * Removes the entitlement described by meta from the ticket repository when run as a coroutine
 * job.
 */
class RemoveTicketJob(private val viewModel: TicketOverviewViewModel, private val meta: EntitlementMeta) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The data source is keyed by the encrypted entitlement id
        viewModel.repository.entitlementDao.deleteMetaById(CryptoUtil.encrypt(meta.id))
    }
}
