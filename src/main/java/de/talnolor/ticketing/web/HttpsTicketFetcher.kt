/*
 * Loads HTML tickets over HTTPS and shows them in a TicketScreen. canFetch accepts HTTPS load
 * URLs, or entitlements already LOADED as HTML. fetch downloads the URL with a fresh Ktor client
 * and returns a copy of the metadata with updated type, loading state and HTTP status, plus the
 * body when the status is 200. showTicket pushes a TicketScreen onto the activity's stack
 * controller.
 */
package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.webkit.URLUtil
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.proguard.Keep
import de.talnolor.ticketing.TicketFetcher
import ellazo.LoadingState
import ellazo.FragmentStackHost
import ellazo.TicketScreen
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import kotlin.coroutines.cancellation.CancellationException

@Keep
class HttpsTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        return URLUtil.isHttpsUrl(entitlement.loadURL) ||
                entitlement.entitlementObjectType == EntitlementType.HTML && entitlement.loadingState == LoadingState.LOADED
    }

    override suspend fun fetch(context: Context, meta: EntitlementMeta): Entitlement? {
        if (!canFetch(meta)) {
            return null
        }
        var entitlementObjectType: EntitlementType? = meta.entitlementObjectType
        var entitlementObject: String? = null
        var loadingState: LoadingState? = meta.loadingState
        // Stays 0 when there is no URL or the request throws before a status arrives, so
        // httpStatus 0 means no response.
        var responseCode = 0

        val loadUrl = meta.loadURL
        if (loadUrl != null) {
            try {
                // A new client is made for each fetch and closed by use; with ClientConfigBlock, a
                // status such as 404 comes back as a response and is marked FAILED below instead
                // of reaching the catch.
                HttpClient(Android, ClientConfigBlock).use { client ->
                val request = client.get(loadUrl)

                responseCode = request.status.value

                // Only exactly 200 counts as success; other 2xx codes such as 204 are marked
                // FAILED.
                if (responseCode == 200) {
                    entitlementObject = request.body()
                    loadingState = LoadingState.LOADED
                    entitlementObjectType = EntitlementType.HTML
                } else {
                    loadingState = LoadingState.FAILED
                }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being recorded as a
                // FAILED load.
                throw e
            } catch (e: Exception) {
                loadingState = LoadingState.FAILED
            }
        }

        // With a null loadURL, the type and loading state keep their old values and httpStatus
        // becomes 0.
        val newMeta = meta.copy(
            entitlementObjectType = entitlementObjectType,
            loadingState = loadingState,
            httpStatus = responseCode
        )

        return if (entitlementObject != null) Entitlement(newMeta, entitlementObject) else Entitlement(newMeta)
    }

    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        // Activities that are not a FragmentStackHost (a navigation host) show nothing.
        val navHost = activity as? FragmentStackHost ?: return
        val nav = navHost.stackController

        nav.navigateTo(
            TicketScreen.create(
                entitlement
            ),
            null,
            7
        )
    }
}
