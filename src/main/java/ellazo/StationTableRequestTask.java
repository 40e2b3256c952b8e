package ellazo;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

/**
 * Checks a board request before its locations are resolved: a board needs a stop, so a request
 * without a start fails with INPUT_INCOMPLETE_START.
 */
public final class StationTableRequestTask extends LocationResolveTask {
    public StationTableRequestTask(ComponentActivity activity,
                                   LifecycleOwner baseFragment,
                                   Navigator talnolorNavigation,
                                   ActivityResultLauncher<String[]> activityResultLauncher,
                                   TalnolorRequest stationTableRequestParams,
                                   Callback validationCallback) {
        super(activity, baseFragment, talnolorNavigation, activityResultLauncher, stationTableRequestParams, validationCallback);
    }

    @Override
    public final void start() {
        TalnolorRequest requestParams = this.view;
        if (requestParams.getStart() == null) {
            this.callback.onResolveFailed(requestParams, ValidationReason.INPUT_INCOMPLETE_START, null);
        } else {
            super.start();
        }
    }
}
