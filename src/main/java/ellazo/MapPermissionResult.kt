package ellazo

import androidx.activity.result.ActivityResultCallback
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.PermissionUtils

/**
 * The answer to the notification permission that the connection details ask for before they
 * subscribe the shown connection (`ActionRunnable` 3, through `TalnolorSubscriptionRequest`): with
 * the permission the connection is subscribed, without it a snackbar tells what is missing.
 */
class MapPermissionResult(private val screen: ConnectionDetailsScreen) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (PermissionUtils.hasNotificationPermission(result)) {
            screen.subscribeConnection(null)
        } else {
            PushAboViews.showNotificationPermissionSnackbar(screen.view)
        }
    }
}
