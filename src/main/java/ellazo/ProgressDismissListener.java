/*
 * Runs once the push-interval save finishes: it dismisses the progress dialog, shows the saved
 * snackbar for the edit or create case, and trims the navigation route.
 */
package ellazo;

import android.app.ProgressDialog;
import android.os.Bundle;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;

public final class ProgressDismissListener extends PushIntervalFragment.ErrorDialogCallback {
    public final PushIntervalFragment fragment;

    public ProgressDismissListener(PushIntervalFragment fragment2, ProgressDialog progressDialog) {
        // ErrorDialogCallback is an inner class of PushIntervalFragment, so the super call needs
        // the fragment as its enclosing instance.
        fragment2.super(progressDialog);
        this.fragment = fragment2;
    }

    @Override
    public final void onFinished() {
        this.dialog.dismiss();
        PushIntervalFragment fragment2 = this.fragment;
        PushAboViews.INSTANCE.showPushSavedSnackbar(fragment2.requireActivity().findViewById(R.id.content_frame), fragment2.viewModel.isEditing());
        Navigator navigator = TalnolorNavigationProvider.getNavigator(fragment2);
        navigator.trimRoute();
        // An empty result bundle is dispatched under the trigger key only when one is set; a null
        // trigger skips dispatching.
        String str = fragment2.subscriptionTrigger;
        if (str != null) {
            FragmentResultManager.INSTANCE.dispatchResult(new Bundle(), str);
        }
    }
}
