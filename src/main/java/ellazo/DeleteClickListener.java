package ellazo;

import android.app.ProgressDialog;

import android.view.View;

import de.talnolor.data.PushAbo;
import haf.PushSync;

/**
 * The push interval screen's delete button: the shown subscription is removed on the server and here (the push sync's
 * removeAbo) while a progress dialog shows; then the screen closes, a failure shows its error.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final PushIntervalFragment fragment;
    public final int kind;

    public DeleteClickListener(PushIntervalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PushAbo abo = fragment.viewModel.getAboLiveData().getValue();
        if (abo == null) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(fragment.requireContext());
        new PushSync(fragment.requireContext(), fragment).removeAbo(abo.getId(), fragment.new ErrorDialogCallback(dialog) {
            @Override
            public void onFinished() {
                dialog.dismiss();
                TalnolorNavigationProvider.getNavigator(fragment).trimRoute();
            }
        });
    }
}
