/*
 * Extension exposing the manager's active network, which may be null.
 */
package ellazo

import android.net.ConnectivityManager
import android.net.Network

public fun ConnectivityManager.getActiveNetworkCompat(): Network? {
  return activeNetwork
}
