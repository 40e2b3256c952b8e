/*
 * Forwards connectivity changes to its NetworkMonitor. Both callbacks ignore the network and
 * capabilities they are given, query the current active network state from the owner's
 * ConnectivityManager, and pass it to updateState.
 */
package ellazo

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkChangeCallback(val owner: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        AppLogger.get()
        val activeNetworkState = getActiveNetworkState(owner.connectivityManager)
        owner.updateState(activeNetworkState)
    }

    /**
     * A lost network can leave another network active, so the state is queried again rather than
     * assumed to be offline.
     */
    override fun onLost(network: Network) {
        AppLogger.get()
        val activeNetworkState = getActiveNetworkState(owner.connectivityManager)
        owner.updateState(activeNetworkState)
    }
}
