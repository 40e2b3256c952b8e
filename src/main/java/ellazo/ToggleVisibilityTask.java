package ellazo;

import android.view.View;

/**
 * Serves two unrelated callbacks. The target must be a StationTableFragment2 for run() and a
 * TicketWebFragment.Builder for onResult(), otherwise the cast throws.
 */
public final class ToggleVisibilityTask implements BaseFragment.BackPressHandler, ResultListener {
    public final Object target;

    public ToggleVisibilityTask(Object obj) {
        this.target = obj;
    }

    // Hides the overview options if they are shown; returns whether anything was hidden.
    @Override
    public final boolean run() {
        StationTableFragment2 stationTableFragment = (StationTableFragment2) target;
        // Only VISIBLE (0) counts as shown. INVISIBLE and GONE both return false.
        if (stationTableFragment.overviewOptions.getVisibility() != 0) {
            return false;
        }
        stationTableFragment.overviewOptions.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void onResult(PermissionCheckResultMap results) {
        TicketWebFragment.Builder builder = (TicketWebFragment.Builder) target;
        boolean allGranted = results.allGranted();
        // An empty result map counts as not granted.
        builder.callback.invoke(builder.url, allGranted, false);
    }
}
