/*
 * Decides what a connection details screen shows when a connection subscription is requested. The
 * options are a disabled notice, a confirmation dialog for a pending subscription, or starting the
 * subscription itself. The two constructors produce two forms: a list form with a connection and
 * an option, and a single form with a push abo and notify text that takes its option from the
 * screen. run first makes sure it is on the main thread, then checks the screen's state in a fixed
 * order.
 */
package ellazo;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.utils.AppUtils;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.StringUtils;

import static de.talnolor.utils.UiUtils.showToast;

public final class ConnectionSubscriptionTask implements Runnable {
    public final ConnectionDetailsScreen screen;
    public final ConnectionList connection;
    public final Connection subscriptionOption;
    /** The connection subscription's form (`subscribeConnection`): its abo, or the text told instead. */
    public final ConnectionPushAbo abo;
    public final String eventNotifyText;
    /**
     * true only for the abo form. It picks which SubscribeClickListener constructor is used and
     * which of the last three branches can run.
     */
    public final boolean single;

    public ConnectionSubscriptionTask(ConnectionDetailsScreen screen, ConnectionList connection, Connection subscriptionOption) {
        this.screen = screen;
        this.connection = connection;
        this.subscriptionOption = subscriptionOption;
        this.abo = null;
        this.eventNotifyText = null;
        this.single = false;
    }

    public ConnectionSubscriptionTask(ConnectionDetailsScreen screen, ConnectionPushAbo abo, String eventNotifyText) {
        this.screen = screen;
        this.connection = null;
        // The option is read from the screen when the task is built, not when it runs. A later
        // change of the current connection is therefore not seen.
        this.subscriptionOption = screen.getCurrentConnection();
        this.abo = abo;
        this.eventNotifyText = eventNotifyText;
        this.single = true;
    }

    @Override
    public final void run() {
        // Started on a background thread (subscribeConnection): its dialogs, the progress and the
        // interval screen belong to the main thread, where a dialog off it throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts this same task to the UI thread. When it runs there it passes the looper check
            // and goes on to the branches below.
            AppUtils.runOnUiThread(this);
            return;
        }
        ConnectionDetailsScreen screen = this.screen;
        ConnectionList connection = this.connection;
        Connection subscriptionOption = this.subscriptionOption;
        // The disabled check comes first, so a disabled screen shows only the notice even when a
        // subscription is pending.
        if (screen.subscriptionDisabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.requireContext());
            builder.setTitle(R.string.haf_pushdialog_set_connection_alert);
            builder.setMessage(R.string.haf_connection_subscription_disabled);
            builder.setPositiveButton(R.string.haf_ok, new DialogDismissListener3());
            builder.show();
        } else if (screen.pendingId != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.requireContext());
            builder.setTitle(R.string.haf_pushdialog_set_connection_alert);
            String conSubscriptionMessage = StringUtils.getConSubscriptionMessage(screen.requireContext(), screen.pendingId);
            builder.setMessage(conSubscriptionMessage);
            builder.setPositiveButton(R.string.haf_ok, single ? new SubscribeClickListener(screen, subscriptionOption) : new SubscribeClickListener(screen, connection, subscriptionOption));
            builder.setNegativeButton(R.string.haf_cancel, new DismissDialogListener2());
            builder.show();
        } else if (!single) {
            screen.subscribeInterval(subscriptionOption, connection);
        } else if (abo != null) {
            screen.subscribeWithProgress(subscriptionOption);
        } else {
            showToast(screen.getContext(), eventNotifyText);
        }
    }
}
