/*
 * Starts a coroutine for each entitlement that has a load URL and is not yet LOADED. Each one
 * marks its entitlement LOADING through the synchronizer's ticketing manager, fetches it with the
 * synchronizer's context, and saves the result only when the fetch returns one.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EntitlementLoadCoroutine(val metas: List<EntitlementMeta>, val loader: EntitlementSynchronizer) {

    /**
     * This must be assigned before invokeSuspend runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    fun invokeSuspend() {
        for (meta in metas) {
            if (meta.loadURL != null && meta.loadingState != LoadingState.LOADED) {
                scope.launch {
                    EntitlementFetchCoroutine(meta).run()
                }
            }
        }
    }

    inner class EntitlementFetchCoroutine(val meta: EntitlementMeta) {

        suspend fun run() {
            val manager = loader.ticketingManager
            manager.updateLoadingState(meta.copy(loadingState = LoadingState.LOADING))
            val entitlement = EntitlementFetcher.fetch(loader.context, meta)
            if (entitlement != null) {
                manager.saveEntitlement(entitlement)
            }
        }
    }
}
