package ellazo;

import android.text.TextUtils;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.UiUtils;

/**
 * Starts a train search once a train name has been entered; as a click listener of a kind on a
 * screen, the search that the screen's search button starts (kind 0: the event details').
 */
public final class SearchButtonClickListener implements OnlineOfflineSearchButton.OnSearchListener, View.OnClickListener {
    public final TrainSearchFragment fragment;
    public final int kind;
    public final Object target;

    public SearchButtonClickListener(TrainSearchFragment fragment) {
        this.fragment = fragment;
        this.kind = -1;
        this.target = fragment;
    }

    public SearchButtonClickListener(int kind, Object target) {
        this.fragment = null;
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0, the event details' search button: a connection search from the current position to
        // the event's location, arriving at the event's time, started at once.
        EventDetailsScreen screen = (EventDetailsScreen) this.target;
        Event2 event = screen.getViewModelHolder();
        RequestParams2 requestParams = new RequestParams2(LocationUtils.createCurrentPosition(screen.requireContext()),
                event.getLocation(), event.getDateTime());
        requestParams.setDepart(false);
        TripPlannerConfig configuration = new TripPlannerConfig();
        configuration.setAutoStartSearch(true);
        PlannerView.PlannerLauncher launcher = new PlannerView.PlannerLauncher(configuration);
        launcher.setRequestParams(requestParams);
        launcher.openPlanner(TalnolorNavigationProvider.getNavigator(screen), false);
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
