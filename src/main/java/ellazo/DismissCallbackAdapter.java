package ellazo;

import android.content.DialogInterface;

public final class DismissCallbackAdapter implements DialogInterface.OnDismissListener {
    public final ClickListenerAdapter holder;

    public DismissCallbackAdapter(ClickListenerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null holder makes dismissal a no-op. Otherwise the holder's target must be the smart
        // review's manager, because the cast relies on it.
        ClickListenerAdapter holder = this.holder;
        if (holder != null) {
            ((SmartReviewManager) holder.target).dismiss();
        }
    }
}
