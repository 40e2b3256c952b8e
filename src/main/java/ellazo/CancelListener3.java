package ellazo;

import android.content.DialogInterface;

public final class CancelListener3 implements DialogInterface.OnCancelListener {
    public final DialogHost host;

    public CancelListener3(DialogHost dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = ScopedOwner.DEFAULT_MODE;
        this.host.task.cancel();
    }
}
