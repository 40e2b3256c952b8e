/*
 * Runnable that dismisses a progress dialog and trims the navigator route of the holder's owner.
 * If that owner has a result key, it also dispatches an empty Bundle under that key through
 * FragmentResultManager.
 */
package ellazo;

import android.app.ProgressDialog;
import android.os.Bundle;

import de.talnolor.app.dataflow.FragmentResultManager;

public final class DismissDialogTask implements Runnable {
    public final ProgressDialogCallback holder;
    public final ProgressDialog dialog;

    public DismissDialogTask(ProgressDialogCallback holder, ProgressDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProgressDialogCallback holder = this.holder;
        // getClass throws early if holder is null, before the dialog is touched.
        holder.getClass();
        dialog.dismiss();
        int i = ScopedOwner.stable;
        ScopedOwner owner = holder.owner;
        owner.getClass();
        TalnolorUtilsKt.getNavigator(owner).trimRoute();

        String resultKey = owner.resultKey;
        // Without a result key, only the dialog and the route are handled and no result is
        // dispatched.
        if (resultKey != null) {
            FragmentResultManager.INSTANCE.dispatchResult(new Bundle(), resultKey);
        }
    }
}
