package ellazo;

import android.text.TextUtils;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.utils.UiUtils;

/**
 * Starts a train search once a train name has been entered.
 */
public final class SearchButtonClickListener implements OnlineOfflineSearchButton.OnSearchListener {
    public final TrainSearchFragment fragment;

    public SearchButtonClickListener(TrainSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // de.talnolor.ui.view.OnlineOfflineSearchButton.OnSearchListener
    public final void onSearch(boolean isOffline) {
        TrainSearchFragment fragment = this.fragment;
        // With no train name a toast is shown and no search starts.
        if (TextUtils.isEmpty(fragment.requestParams.getTrainName())) {
            UiUtils.showToast(fragment.requireContext(), fragment.getString(R.string.haf_incomplete_input), 1);
            return;
        }
        LocationResolveTask requestValidator = fragment.searchTask;
        // Any running search is flagged as cancelled so its result is not applied once the new one
        // takes over.
        if (requestValidator != null) {
            requestValidator.cancelled = true;
        }
        fragment.searchTask = new LocationResolveTask(fragment.requireActivity(), fragment, TalnolorUtilsKt.getNavigator(fragment), fragment.getPermissionsRequest(), fragment.requestParams, new TrainSearchFragment.SearchResultCallback(fragment.requireContext(), TalnolorUtilsKt.getNavigator(fragment), isOffline));
        // The search runs on a new thread, away from the UI thread.
        new Thread(fragment.searchTask).start();
    }
}
