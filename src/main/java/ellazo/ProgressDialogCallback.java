/*
 * Posts one runnable per push progress event (start, finish, error) through
 * AppUtils.runOnUiThread; each runnable gets this callback and the dialog, and the error one also
 * gets the message.
 */
package ellazo;

import android.app.ProgressDialog;

import de.talnolor.utils.AppUtils;

public final class ProgressDialogCallback implements PushProgressCallback {
    public final ScopedOwner owner;
    public final ProgressDialog dialog;

    public ProgressDialogCallback(ScopedOwner owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onFinished() {
        // A null owner throws NullPointerException here, before anything is posted.
        owner.getClass();
        AppUtils.runOnUiThread(new DismissDialogTask(this, dialog));
    }

    @Override
    public final void onError(CharSequence message) {
        owner.getClass();
        AppUtils.runOnUiThread(new MessageRunnable(this, dialog, message));
    }

    @Override
    public final void onStart() {
        owner.getClass();
        AppUtils.runOnUiThread(new ShowProgressDialogTask(this, dialog));
    }
}
