/*
 * Top-level extensions on ConnectivityManager and NetworkCapabilities, each forwarding its
 * arguments unchanged to the platform member of the same name.
 */
package ellazo

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? = getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapability(capability: Int) = hasCapability(capability)

fun ConnectivityManager.unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) = unregisterNetworkCallback(networkCallback)
