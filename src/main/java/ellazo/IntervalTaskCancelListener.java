package ellazo;

import android.content.DialogInterface;

/**
 * Bricht die laufende Aufgabe ab, wenn der Dialog abgebrochen wird.
 */
public final class IntervalTaskCancelListener implements DialogInterface.OnCancelListener {
    public final PushIntervalFragment owner;

    public IntervalTaskCancelListener(PushIntervalFragment owner) {
        this.owner = owner;
    }

    /**
     * Cancelling the dialog cancels the task held by the owner's interval helper.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.intervalHelper.task.cancel((java.util.concurrent.CancellationException) null);
    }
}
