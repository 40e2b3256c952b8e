/*
 * Marks an entitlement as loading, fetches it, and on success stores it and asks the JavaScript
 * interface to sync entitlements.
 */
package ellazo

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository

suspend fun fetchTicket(meta: EntitlementMeta, ticketInterface: TicketJavaScriptInterface) {
    var entitlement: Entitlement? = null
    try {
        EntitlementRepository.instance.updateLoadingState(meta)
    } catch( exception: IllegalArgumentException) {
        // an invalid meta does not stop the fetch below
    }
    // A null result leaves the repository untouched and triggers no sync.
    entitlement = EntitlementFetcher.fetch(ticketInterface.activity, meta)
    if(entitlement != null) {
        EntitlementRepository.instance.saveEntitlement(entitlement)
        ticketInterface.syncEntitlements()
    }
}
