/*
 * Sets a localized message on the progress dialog and shows it; the text is looked up through the
 * owner's dialog context, not through the dialog field.
 */
package ellazo;

import android.app.ProgressDialog;

import de.talnolor.android.R;

public final class ShowProgressDialogTask implements Runnable {

    public final ProgressDialogCallback owner;

    public final ProgressDialog dialog;

    public ShowProgressDialogTask(ProgressDialogCallback owner, ProgressDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String text = owner.dialog.getContext().getString(R.string.haf_pushdialog_delete_connection_alert);
        dialog.setMessage(text);
        dialog.show();
    }
}
