/*
 * When the dialog is cancelled, cancels its PushSync host's whole coroutine scope, stopping every
 * job still running there.
 */
package ellazo;

import android.content.DialogInterface;

import haf.PushSync;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PushSyncCancelListener implements DialogInterface.OnCancelListener {
    public final PushSync host;

    public PushSyncCancelListener(PushSync pushSync) {
        this.host = pushSync;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // A null cause makes the cancellation carry a default CancellationException.
        CoroutineScopeKt.cancel(this.host.getScope(), null);
    }
}
