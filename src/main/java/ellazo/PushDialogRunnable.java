/*
 * Runnable that reads the push setup message through the owning screen's context, sets it on a
 * progress dialog and then shows the dialog.
 */
package ellazo;

import android.app.ProgressDialog;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class PushDialogRunnable implements Runnable {

    public final ConnectionDetailsScreen.PushSetupCallback owner;
    public final ProgressDialog dialog;


    public PushDialogRunnable(ConnectionDetailsScreen.PushSetupCallback owner, ProgressDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The string is looked up when run executes, not at construction, so the screen must have
        // a context at that point.
        String msg = owner.getScreen().requireContext().getString(R.string.haf_pushdialog_set_connection_alert);
        this.dialog.setMessage(msg);
        this.dialog.show();
    }
}
