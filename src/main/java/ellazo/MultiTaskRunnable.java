/*
 * Runnable that performs one of two jobs chosen by kind, with two untyped arguments whose expected
 * types depend on that kind. Kind 0 finishes startup for a NoOpCallback's activity and may then
 * show a smart review dialog built on a SmartReviewManager. Any other kind sets a push alert
 * message on a ProgressDialog and shows it. Passing arguments of the wrong types for the kind
 * fails with ClassCastException.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;

import de.talnolor.android.R;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.utils.AppUtils;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object val$arg1;
    public final Object val$arg2;

    public MultiTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.val$arg1 = obj;
        this.val$arg2 = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // The second argument goes to obj and the first to obj2, so the casts below read in
        // swapped order.
        Object obj = this.val$arg2;
        Object obj2 = this.val$arg1;
        switch (i) {
            case 0:
                TalnolorBaseActivity.NoOpCallback noOpCallback = (TalnolorBaseActivity.NoOpCallback) obj2;
                SmartReviewManager smartReviewHelper = (SmartReviewManager) obj;
                TalnolorBaseActivity talnolorBaseActivity = noOpCallback.this$0;
                // Startup is finished before the review checks, so it happens whether or not a
                // review is shown.
                talnolorBaseActivity.finishStartup(noOpCallback);
                boolean canShowReview = true;
                boolean isPlayStoreAvailable = AppUtils.isPlayStoreAvailable(smartReviewHelper.context);
                SQLiteDatabase database = smartReviewHelper.database;
                // The checks run in order and stop at the first failure. The database null check
                // comes before isUpgradeNeeded, so that method never receives null. Any failed
                // check leaves canShowReview false.
                if (!isPlayStoreAvailable || database == null || !smartReviewHelper.criteria.isUpgradeNeeded(database)) {
                    canShowReview = false;
                }
                // The config flag defaults to false and is read only when the earlier checks all
                // passed. With it off, no dialog appears even when a review is possible.
                if (canShowReview && MainConfig.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false)) {
                    ClickListenerAdapter clickListenerAdapter = new ClickListenerAdapter(smartReviewHelper);
                    SmartReviewView smartReviewView = (SmartReviewView) LayoutInflater.from(talnolorBaseActivity).inflate(R.layout.haf_view_smart_review_dialog, null);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(talnolorBaseActivity);
                    builder.setView(smartReviewView);
                    DismissCallbackAdapter dismissCallbackAdapter = new DismissCallbackAdapter(clickListenerAdapter);
                    builder.setOnDismissListener(dismissCallbackAdapter);
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    // The view gets a listener holding the finished dialog, so the view's state
                    // changes can act on it.
                    smartReviewView.setStateChangedListener(new ReviewStateDismissListener(dialog));
                    dialog.show();
                    return;
                }
                return;
            // Every kind other than 0 lands here, not just 1.
            default:
                ConnectionDetailsScreen.PushSetupCallback pushAlertListener = (ConnectionDetailsScreen.PushSetupCallback) obj2;
                ProgressDialog progressDialog = (ProgressDialog) obj;
                progressDialog.setMessage(pushAlertListener.getScreen().requireContext().getString(R.string.haf_pushdialog_set_connection_alert));
                progressDialog.show();
                return;
        }
    }
}
