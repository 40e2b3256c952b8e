package ellazo;

import android.content.DialogInterface;

/**
 * Cancels the request task when the progress dialog is cancelled.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final HciRequestTask task;

    public ProgressCancelListener(HciRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        HciRequestTask task = this.task;
        task.cancel(true);
        HciCommunicator.Job job = task.currentJob;
        if (job != null) {
            // Also cancels a running job, since cancelling the task alone may not stop it.
            job.job.f(null);
        }
    }
}
