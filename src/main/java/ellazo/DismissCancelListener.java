/*
 * Cancels the coroutine scope of the given push-sync controller as soon as the dialog it listens
 * to is dismissed.
 */
package ellazo;

import android.content.DialogInterface;

import haf.PushSync;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DismissCancelListener implements DialogInterface.OnDismissListener {
    public final PushSync controller;

    public DismissCancelListener(PushSync pushSync) {
        this.controller = pushSync;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Passing null gives no explicit cause, so the scope's jobs are cancelled with a default
        // CancellationException.
        CoroutineScopeKt.cancel(this.controller.getScope(), null);
    }
}
