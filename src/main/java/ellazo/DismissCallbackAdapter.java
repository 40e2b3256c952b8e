package ellazo;

import android.content.DialogInterface;

public final class DismissCallbackAdapter implements DialogInterface.OnDismissListener {
    public final DismissDialog.Holder holder;

    public DismissCallbackAdapter(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null holder makes dismissal a no-op. Otherwise the holder must be a DialogHolder,
        // because the cast relies on it.
        DismissDialog.Holder holder = this.holder;
        if (holder != null) {
            ((DismissDialog) ((DialogHolder) holder).dismissDialog).onDismissed();
        }
    }
}
