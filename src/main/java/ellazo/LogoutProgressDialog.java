/*
 * Modal progress dialog that neither the back key nor outside touches can dismiss. It sets the
 * logout message once created and starts a LogoutRunnable on a new background thread each time it
 * is shown.
 */
package ellazo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import de.talnolor.android.R;

public final class LogoutProgressDialog extends ProgressDialog {
    public LogoutProgressDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setMessage(this.getContext().getString(R.string.haf_process_logout));
    }

    @Override
    public final void show() {
        super.show();
        (new Thread((Runnable)(new LogoutRunnable(this)))).start();
    }
}
