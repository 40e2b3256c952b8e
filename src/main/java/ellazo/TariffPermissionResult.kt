package ellazo

import androidx.activity.result.ActivityResultCallback
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.PermissionUtils

/**
 * The answer to the notification permission that the connection details ask for before an
 * interval subscription (`ConnectionDetailsRunnable`, through `TalnolorSubscriptionRequest`): with
 * the permission and a shown connection, `ConnectionSubscriptionTask` subscribes it with the list
 * it was picked from; without the permission a snackbar tells what is missing.
 */
class TariffPermissionResult(private val screen: ConnectionDetailsScreen) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val connection = screen.currentConnection
        if (connection != null && PermissionUtils.hasNotificationPermission(result)) {
            ConnectionSubscriptionTask(screen, screen.currentConnectionParams, connection).run()
        } else {
            PushAboViews.showNotificationPermissionSnackbar(screen.view)
        }
    }
}
