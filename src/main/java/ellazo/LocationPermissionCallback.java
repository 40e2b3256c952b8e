/*
 * Handles the notification permission result and also produces a key from request parameters. When
 * the result map grants the permission, a PushSubscriber is created if needed and the view model's
 * subscription is built. It is then subscribed behind a progress dialog and tracked. When the
 * permission is denied, a snackbar is shown instead. getKey gives the target's name only when both
 * start and target are set.
 */
package ellazo;

import android.app.ProgressDialog;

import androidx.activity.result.ActivityResultCallback;

import de.talnolor.data.PushAbo;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.TrackingUtils;

import java.util.Map;

/**
 * Shared by two interfaces; holder must be a PushIntervalFragment for onActivityResult (the
 * notification permission's result) and a
 * RequestParams2 or null for getKey.
 */
public final class LocationPermissionCallback implements ActivityResultCallback, Keyed {
    public final Object holder;

    @Override
    public final void onActivityResult(Object obj) {
        PushIntervalFragment pushIntervalFragment = (PushIntervalFragment) this.holder;
        Map map = (Map) obj;
        int i = PushIntervalFragment.NO_RESULT;
        pushIntervalFragment.getClass();
        // Tracking code starts at 2 and becomes 1 only when viewModel.isEditing() returns true.
        int i2 = 2;
        if (PermissionUtils.hasNotificationPermission(map)) {
            // Created on the first granted result and kept on the fragment, so later results reuse
            // the same subscriber.
            if (pushIntervalFragment.intervalHelper == null) {
                pushIntervalFragment.intervalHelper = new PushSubscriber(pushIntervalFragment.requireContext(), pushIntervalFragment);
            }
            PushAbo pushAbo = pushIntervalFragment.viewModel.buildAbo();
            // When the view model builds no subscription, nothing is subscribed or tracked and no
            // dialog is created.
            if (pushAbo != null) {
                // The dialog is handed to the dismiss listener, and its cancel listener is tied to
                // the fragment.
                ProgressDialog progressDialog = new ProgressDialog(pushIntervalFragment.requireContext());
                progressDialog.setOnCancelListener(new IntervalTaskCancelListener(pushIntervalFragment));
                pushIntervalFragment.intervalHelper.subscribe(pushAbo, new ProgressDismissListener(pushIntervalFragment, progressDialog));
                if (pushIntervalFragment.viewModel.isEditing()) {
                    i2 = 1;
                }
                TrackingUtils.trackPushEvent(i2, pushAbo);
                return;
            }
            return;
        }
        PushAboViews.showNotificationPermissionSnackbar(pushIntervalFragment.getView());
    }

    @Override
    public final String getKey() {
        RequestParams2 requestParams2 = (RequestParams2) this.holder;
        // A null holder, start or target all give null; for example, a start set with no target
        // still returns null.
        if (requestParams2 == null || requestParams2.getStart() == null || requestParams2.getTarget() == null) {
            return null;
        }
        return requestParams2.getTarget().getName();
    }

    public LocationPermissionCallback(Object obj) {
        this.holder = obj;
    }
}
