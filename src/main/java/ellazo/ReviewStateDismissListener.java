package ellazo;

import de.talnolor.reviews.view.SmartReviewView;

/**
 * Listener that dismisses the given dialog when the state of the {@link SmartReviewView} changes.
 */
public final class ReviewStateDismissListener implements SmartReviewView.StateChangedListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public ReviewStateDismissListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged() {
        // Any state change dismisses the dialog; the new state is not checked.
        dialog.dismiss();
    }

}
