/*
 * Runnable whose action is chosen by kind, with payload and extra cast to that action's types.
 * Kind 0 prepares the current thread from a ThreadConfig, setting its priority and an optional
 * StrictMode policy, and then runs the Runnable in extra on that same thread. Any other kind
 * treats payload as a push-setup callback: it shows a success snackbar on the screen's root view,
 * dismisses the progress dialog in extra and refreshes the screen.
 */
package ellazo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.StrictMode;

import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class DeferredRunnable3 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DeferredRunnable3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ThreadConfig threadConfig = (ThreadConfig) payload;
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy policy = threadConfig.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) extra).run();
                return;
            default:
                ConnectionDetailsScreen.PushSetupCallback callback = (ConnectionDetailsScreen.PushSetupCallback) payload;
                Dialog dialog = (ProgressDialog) extra;
                ConnectionDetailsScreen screen = callback.getScreen();
                Snackbar.make(screen.rootView, R.string.haf_push_setup_success, Snackbar.LENGTH_LONG).show();
                dialog.dismiss();
                screen.refreshUi();
        }
    }
}
