/*
 * Suspending helper that runs a server-side client info evaluation for the screen's activity,
 * always passing a denied permission status.
 */
package ellazo

import de.talnolor.utils.ClientInfoUtils

suspend fun checkClientInfo(screen: KidsAppOverviewScreen) {
    ClientInfoUtils.evaluateServersideClientInfo(
            screen.requireActivity(),
            PermissionResult.PermissionStatus.DENIED
    )
}
