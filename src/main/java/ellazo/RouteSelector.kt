/*
 * Chooses the proxies an OkHttp call may try for one address and reports that choice to the event
 * listener. The constructor fixes the proxy list at once, between proxySelectStart and
 * proxySelectEnd. hasNextRoute then tells whether untried proxies or deferred routes remain.
 * RouteSelection tracks progress through one list of routes.
 */
package ellazo

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

internal class RouteSelector {

    private val address: Address
    private val routeDatabase: RouteDatabase
    private val call: RealCall
    private val eventListener: EventListener
    private var proxies: List<Proxy>
    private var nextProxyIndex: Int = 0
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    private val deferredRoutes = mutableListOf<Route>()

    constructor(address: Address, routeDatabase: RouteDatabase, call: RealCall, eventListener: EventListener) {
        val url = address.url

        this.address = address
        this.routeDatabase = routeDatabase
        this.call = call
        this.eventListener = eventListener

        proxies = emptyList()

        eventListener.proxySelectStart(call, url)
        val proxy = address.proxy
        // A proxy set explicitly on the address takes precedence. Otherwise, a URI without a host,
        // or a selector that returns null or an empty list, falls back to a direct connection
        // (NO_PROXY).
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            if (uri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    proxiesOrNull.toImmutableList()
                }
            }
        }

        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    /**
     * True while nextProxyIndex is still inside proxies (for example index 0 of a one-element
     * list) or while deferred routes are waiting.
     */
    fun hasNextRoute(): Boolean {
        return nextProxyIndex < proxies.size || deferredRoutes.isNotEmpty()
    }

    class RouteSelection(private val routes: List<Route>) {
        var nextRouteIndex = 0

        fun hasNextRoute(): Boolean = nextRouteIndex < routes.size
    }
}
