/*
 * Dialog click listener that calls handleBackAction on the owning LocationVerifyFragment for any
 * button, ignoring the dialog and the button index.
 */
package ellazo;

import android.content.DialogInterface;

/**
 * A listener that triggers the back navigation action.
 */
public final class BackActionClickListener implements DialogInterface.OnClickListener {

    public final LocationVerifyFragment owner;

    public BackActionClickListener(LocationVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.handleBackAction();
    }

}
