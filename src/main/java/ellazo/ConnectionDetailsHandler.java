/*
 * Serves a fragment in two roles: it is the callback for a permission request's result map, and it
 * is a back-press handler. On a result, it casts the owner to ConnectionDetailsScreen. If there is
 * a current connection and the map grants notification permission, it subscribes that connection,
 * after a confirmation dialog when the screen has a pending id. Otherwise it shows the
 * notification-permission snackbar. On back press, it casts the owner to WebFragmentHost and
 * returns that host's history result. An owner of the wrong type fails the cast in whichever role
 * it is used.
 */
package ellazo;

import androidx.activity.result.ActivityResultCallback;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.StringUtils;

import java.util.Map;

public final class ConnectionDetailsHandler implements BaseFragment.BackPressHandler, ActivityResultCallback<Map<String, Boolean>> {
    public final BaseFragment owner;

    public ConnectionDetailsHandler(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> data) {
        ConnectionDetailsScreen screen = (ConnectionDetailsScreen) owner;
        Map map = (Map) data;
        int accessIndex = ConnectionDetailsScreen.accessIndex;
        // Both a missing connection and a permission not granted lead to the snackbar branch
        // below.
        if (screen.getCurrentConnection() != null && PermissionUtils.hasNotificationPermission(map)) {
            Connection connection = screen.getCurrentConnection();
            // With a pending id (the sections the message names) the user confirms in a dialog first; otherwise
            // subscribing happens at once.
            if (screen.pendingId != null) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(screen.requireContext());
                builder.setTitle(R.string.haf_pushdialog_set_connection_alert);
                String message = StringUtils.getConSubscriptionMessage(screen.requireContext(), screen.pendingId);
                builder.setMessage(message);
                // The connection fetched above is handed to the OK listener, and Cancel gets a
                // separate dismiss listener.
                builder.setPositiveButton(R.string.haf_ok, new SubscribeClickListener(screen, connection));
                builder.setNegativeButton(R.string.haf_cancel, new DismissClickListener());
                builder.show();
            } else {
                screen.subscribeWithProgress(connection);
            }
        } else {
            PushAboViews.showNotificationPermissionSnackbar(screen.getView());
        }
    }

    @Override
    public final boolean run() {
        // Returns the host's answer unchanged as the back-press result.
        return ((WebFragmentHost) this.owner).goBackInHistory();
    }
}
