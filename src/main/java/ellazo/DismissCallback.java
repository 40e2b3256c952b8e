/*
 * When a dialog is dismissed, sets true on the value held as the target of the wrapped
 * DelegatingCallback.
 */
package ellazo;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final DelegatingCallback listener;

    public DismissCallback(DelegatingCallback delegateCallback) {
        this.listener = delegateCallback;
    }

    /**
     * The cast assumes that target is a MutableValue; anything else throws ClassCastException.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((MutableValue) this.listener.target).setValue(true);
    }
}
