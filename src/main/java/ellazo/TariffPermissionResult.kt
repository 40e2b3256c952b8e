package ellazo

import androidx.activity.result.ActivityResultCallback
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.PermissionUtils

/**
 * The answer to the notification permission that the connection details ask for before they start
 * a navigation (`ConnectionDetailsRunnable`, through `TalnolorSubscriptionRequest`): with the
 * permission, the shown connection is navigated with the service's navigation state; without it a
 * snackbar tells what is missing.
 */
class TariffPermissionResult(private val screen: ConnectionDetailsScreen) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val connection = screen.currentConnection
        val state = screen.navigationState
        if (!PermissionUtils.hasNotificationPermission(result)) {
            PushAboViews.showNotificationPermissionSnackbar(screen.view)
        } else if (connection != null && state != null) {
            screen.startNavigation(connection, state)
        }
    }
}
