/*
 * Dialog click listener that runs the stored action on any button click, whichever button was
 * pressed.
 */
package ellazo;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(DialogAction action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        action.run();
    }
}
