/*
 * Routes entitlement (ticket) loading and display to the first registered TicketFetcher whose
 * canFetch accepts the entitlement's metadata. fetchers must be assigned before any call, and both
 * fetch and show go through findFetcher, so list order decides which fetcher wins.
 */
package ellazo

import android.app.Activity
import android.content.Context

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.ticketing.TicketFetcher

object EntitlementFetcher {

    lateinit var fetchers: ArrayList<TicketFetcher>

    fun findFetcher(meta: EntitlementMeta): TicketFetcher? {
        fetchers.forEach {
            if (it.canFetch(meta)) {
                return it
            }
        }
        return null
    }

    suspend fun fetch(context: Context, meta: EntitlementMeta): Entitlement? {
        val fetcher = findFetcher(meta)
        if (fetcher == null) {
            // No fetcher matches, so the metadata is stored as FAILED before returning null.
            EntitlementRepository.instance.updateLoadingState(meta.copy(loadingState = LoadingState.FAILED))
            return null
        }
        return fetcher.fetch(context, meta)
    }

    suspend fun show(activity: Activity, ticketId: String): Boolean {
        val entitlement = EntitlementRepository.instance.fetchEntitlementDetails(ticketId)
        if (entitlement != null) {
            findFetcher(entitlement.metadata)?.let {
                it.showTicket(activity, entitlement)
                return true
            }
        }
        return false
    }
}
