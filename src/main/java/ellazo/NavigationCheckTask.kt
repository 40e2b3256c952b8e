package ellazo

import android.Manifest
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.runOnUiThread

/**
 * The navigate button of the connection details while no navigation is ready: off the UI thread it
 * checks whether the navigation's notifications still need the permission, then
 * `ConnectionDetailsRunnable` either asks for it (the answer is `TariffPermissionResult`) or starts
 * the navigation of the connection.
 */
class NavigationCheckTask(
    private val connection: Connection,
    private val state: NavigationState,
    private val screen: ConnectionDetailsScreen
) : Runnable {
    override fun run() {
        val context = screen.context ?: return
        val askPermission = PermissionUtils.requiresPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        runOnUiThread(ConnectionDetailsRunnable(screen, askPermission, connection, state))
    }
}
