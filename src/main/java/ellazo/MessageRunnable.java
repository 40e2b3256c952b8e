package ellazo;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

/**
 * A push task of a {@link ProgressDialogCallback} failed: its progress dialog goes and the error's
 * text shows in an alert (as the push interval screen's error callback shows it).
 */
public final class MessageRunnable implements Runnable {
    public final ProgressDialogCallback holder;
    public final ProgressDialog dialog;
    public final CharSequence message;

    public MessageRunnable(ProgressDialogCallback holder, ProgressDialog dialog, CharSequence message) {
        this.holder = holder;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.owner.requireContext());
        builder.setTitle(R.string.haf_error_push);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }
}
