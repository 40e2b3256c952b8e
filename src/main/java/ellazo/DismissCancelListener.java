package ellazo;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnDismissListener {
    public final DialogHost controller;

    public DismissCancelListener(DialogHost dialogHost) {
        this.controller = dialogHost;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the dialog by any route cancels the controller's pending work.
        this.controller.cancellable.cancel();
    }
}
