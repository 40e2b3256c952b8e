/*
 * When the dialog is cancelled, cancels the export task by passing true, then cancels the job of
 * its pending request, if there is one, with no cause.
 */
package ellazo;

import android.content.DialogInterface;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final ExportTask task;

    public ProgressCancelListener(ExportTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ExportTask task = this.task;
        task.cancel(true);
        HciCommunicator.Job job = task.getPendingRequest();
        if (job != null) {
            job.getJob().cancel((java.util.concurrent.CancellationException) null);
        }
    }
}
