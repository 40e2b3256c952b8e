package ellazo;

import android.content.DialogInterface;

import haf.PushSync;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CancelListener3 implements DialogInterface.OnCancelListener {
    public final PushSync host;

    public CancelListener3(PushSync pushSync) {
        this.host = pushSync;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CoroutineScopeKt.cancel(this.host.getScope(), null);
    }
}
