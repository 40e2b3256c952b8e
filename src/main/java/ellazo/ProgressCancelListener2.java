package ellazo;

import android.content.DialogInterface;

/**
 * Bricht die laufende Aufgabe ab, wenn der Dialog abgebrochen wird.
 */
public final class ProgressCancelListener2 implements DialogInterface.OnCancelListener {
    public final PushIntervalFragment owner;

    public ProgressCancelListener2(PushIntervalFragment owner) {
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
