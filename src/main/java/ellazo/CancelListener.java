/*
 * Dialog cancel listener that stops the owning PushSubscriber's task by calling its cancel method
 * with null.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final PushSubscriber owner;

    public CancelListener(PushSubscriber loader) {
        this.owner = loader;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = ConnectionDetailsScreen.accessIndex;
        this.owner.task.cancel(null);
    }
}
