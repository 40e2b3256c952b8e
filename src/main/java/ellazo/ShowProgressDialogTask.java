package ellazo;

import android.app.ProgressDialog;

import de.talnolor.android.R;

/**
 * Sets the delete-connection alert text and shows the dialog; must run on the UI thread.
 */
public final class ShowProgressDialogTask implements Runnable {

    public final PushDialogHelper owner;

    public final ProgressDialog dialog;

    public ShowProgressDialogTask(PushDialogHelper owner, ProgressDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String text = owner.context.getString(R.string.haf_pushdialog_delete_connection_alert);
        dialog.setMessage(text);
        dialog.show();
    }
}
