/*
 * Builds an ActiveNetworkState snapshot of the active network's connected, validated, metered and
 * not-roaming flags.
 */
package ellazo

import android.net.ConnectivityManager

val TAG: String = WorkLogger.tagWithPrefix("NetworkStateTracker")

fun ConnectivityManager.getActiveNetworkState(): ActiveNetworkState {
    val networkInfo = activeNetworkInfo
    val isConnected = networkInfo?.isConnected == true
    // A SecurityException while reading the active network's capabilities is logged and treated as
    // not validated.
    val isValidated = try {
        val networkCapabilities = getNetworkCapabilitiesCompat(getActiveNetworkCompat())
        networkCapabilities?.hasCapabilityCompat(16) == true
    } catch (e: SecurityException) {
        WorkLogger.getInstance().log(
            TAG,
            "Unable to validate active network",
            e
        )
        false
    }
    val isMetered = NetworkMeteredCompat.isActiveNetworkMetered(this)
    // With no active network info, isNotRoaming is false, as isConnected is.
    val isNotRoaming = networkInfo != null && !networkInfo.isRoaming
    return ActiveNetworkState(isConnected, isValidated, isMetered, isNotRoaming)
}
