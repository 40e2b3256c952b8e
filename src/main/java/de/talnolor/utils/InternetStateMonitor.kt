package de.talnolor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Notifies the registered listeners whenever the default network becomes available or is lost.
 */
object InternetStateMonitor {
    /**
     * Listeners are invoked on the callback's thread, in registration order; the list can be
     * iterated safely while listeners are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<((Boolean) -> Unit)>()

    private var connectivityManager: ConnectivityManager? = null
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listeners.forEach { listener -> listener.invoke(true) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            listeners.forEach { listener -> listener.invoke(false) }
        }
    }

    fun addListener(context: Context, onConnectionStateChange: (isConnected: Boolean) -> Unit) {
        listeners.add(onConnectionStateChange)
        // Only the transition from zero to one listener registers the callback, so it is
        // registered at most once while listeners exist.
        if (listeners.size == 1) {
            // the first listener registers the network callback
            connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }

        // If no ConnectivityManager could be obtained, the new listener receives no initial state.
        connectivityManager?.let {
            // notify the new listener immediately about the current state
            onConnectionStateChange(context.isDeviceOnline())
        }
    }

    fun removeListener(onConnectionStateChange: (isConnected: Boolean) -> Unit) {
        listeners.remove(onConnectionStateChange)
        if (listeners.isEmpty()) {
            // Unregistering can throw if the callback was never registered; that failure is
            // swallowed.
            runCatching { connectivityManager?.unregisterNetworkCallback(networkCallback) }
        }
    }
}
