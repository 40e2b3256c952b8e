package ellazo;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Serves two unrelated callbacks. The target must be a StationTableOverviewScreen for run() and a
 * TicketWebFragment.PendingPermissionRequest for onActivityResult(), otherwise the cast throws.
 */
public final class ToggleVisibilityTask implements BaseFragment.BackPressHandler, ActivityResultCallback<Map<String, Boolean>> {
    public final Object target;

    public ToggleVisibilityTask(Object obj) {
        this.target = obj;
    }

    // Hides the overview options if they are shown; returns whether anything was hidden.
    @Override
    public final boolean run() {
        StationTableOverviewScreen stationTableFragment = (StationTableOverviewScreen) target;
        // Only VISIBLE (0) counts as shown. INVISIBLE and GONE both return false.
        if (stationTableFragment.getOverviewOptions().getVisibility() != 0) {
            return false;
        }
        stationTableFragment.getOverviewOptions().setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> results) {
        TicketWebFragment.PendingPermissionRequest request = (TicketWebFragment.PendingPermissionRequest) target;
        // An empty result map counts as not granted.
        boolean allGranted = !results.isEmpty();
        for (Boolean granted : results.values()) {
            allGranted = allGranted && Boolean.TRUE.equals(granted);
        }
        request.callback.invoke(request.url, allGranted, false);
    }
}
