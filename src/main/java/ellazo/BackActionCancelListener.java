/*
 * Dialog cancel listener that sends a cancel, such as a back press or outside touch, to the error
 * fragment's back-action handler.
 */
package ellazo;

import android.content.DialogInterface;

public final class BackActionCancelListener implements DialogInterface.OnCancelListener {
    public final ErrorDialogFragment fragment;

    public BackActionCancelListener(ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.handleBackAction();
    }
}
