/*
 * A home-screen card with start and target fields, a current-position button and an optional
 * search button. Tapping a field opens a full-screen location search. It registers a result
 * listener under a fixed request code before navigating there. The button and the search button
 * open the planner directly. Every path starts from buildRequest, which takes the stored
 * connection request and clears its stops, vias, date and journey. screenNavigator and
 * lifecycleOwner are public fields the constructor leaves null, and the click handlers use them
 * without checks, so they must be assigned before the first click.
 */
package de.talnolor.home.view;

import de.talnolor.app.MainConfig;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.material.SnackbarUtils;

import ellazo.FragmentArgs;
import ellazo.HomeScreenFragment;
import ellazo.ViaInputFragment;
import ellazo.Navigator;
import ellazo.PermissionRequestListener;
import ellazo.PlannerView;
import ellazo.ConnectionRequestStore;
import ellazo.RequestParams2;
import ellazo.ScreenOptions;
import ellazo.SimpleSearchResultListener;

public class HomeModuleSimpleSearchView extends HomeModuleView implements View.OnClickListener {
    public TextView startInput;
    public TextView targetInput;
    public ImageButton currentPositionButton;

    public LocationPermissionChecker locationPermissionChecker;
    public boolean currentPositionEnabled;

    public HomeModuleSimpleSearchView(FragmentActivity context) {
        super(context, null, 0);

        locationPermissionChecker = new LocationPermissionChecker(getContext());
        // The second argument, true, is the fallback value passed for this flag, so
        // current-position use stays on unless the configuration turns it off.
        currentPositionEnabled = MainConfig.instance.getBoolean("REQUEST_START_CURRENT_POS", true);

        inflateLayout(R.layout.haf_view_home_module_simple_search);

        startInput = contentView.findViewById(R.id.input_start);
        targetInput = contentView.findViewById(R.id.input_target);
        currentPositionButton = contentView.findViewById(R.id.button_current_position);
        ImageButton searchButton = contentView.findViewById(R.id.button_search);

        startInput.setOnClickListener(this);
        targetInput.setOnClickListener(this);
        // The button is hidden when the flag is off. Its listener is still attached below, but a
        // GONE view receives no clicks.
        if (!currentPositionEnabled) {
            currentPositionButton.setVisibility(GONE);
        }
        currentPositionButton.setOnClickListener(this);
        // The search button is optional in the inflated layout, so it gets a listener only when
        // the layout contains it.
        if (searchButton != null) {
            searchButton.setOnClickListener((v) -> {
                trackPress();

                // Passing true presets the start to the current position when that feature is
                // enabled, leaving the target empty for the planner.
                RequestParams2 request = buildRequest(true);

                PlannerView.PlannerLauncher br = new PlannerView.PlannerLauncher();
                br.setRequestParams(request);
                br.setOption(200);
                br.showPlanner(screenNavigator);
            });
        }
    }

    /**
     * Builds a new request from the stored one with target, start, vias, date and journey cleared
     * and departure set. The start is then set to the current position only when both the flag and
     * the argument are true. Example: flag on and target true gives start = current position and
     * target = null; target false leaves both stops null.
     */
    public final RequestParams2 buildRequest(boolean target) {
        RequestParams2 request = new RequestParams2(ConnectionRequestStore.INSTANCE.getRequest().get());
        request.resetVias();
        request.setTarget(null);
        request.setStart(null);
        request.setDate(null, false);
        request.setDepart(true);
        request.removeJourney();

        if (currentPositionEnabled && target) {
            request.setStart(LocationUtils.createCurrentPosition(getContext()));
        }
        return request;
    }

    public Navigator screenNavigator;
    public HomeScreenFragment lifecycleOwner;

    /**
     * The argument picks the hint and title text and the code passed with the search args: 200 for
     * the target field, 100 for the start field. The request built here is handed to the result
     * listener, so a picked location is applied to it.
     */
    public final void openSearch(boolean target) {
        RequestParams2 request = buildRequest(target);

        String requestCode = "homeScreenSimpleSearch";
        ViaInputFragment searchFragment = new ViaInputFragment();
        ScreenOptions searchOptions = new ScreenOptions();
        searchOptions.fullscreen = true;
        searchOptions.hint = getContext().getString(target ? R.string.haf_hint_target : R.string.haf_hint_start);
        searchOptions.scanEnabled = true;
        FragmentArgs.putLocationSearchArgs(searchFragment, searchOptions, requestCode, target ? 200 : 100);
        // The listener is registered under the same request code given to the search fragment, and
        // before navigation, so the result can be delivered to lifecycleOwner when the search
        // returns.
        FragmentResultManager.INSTANCE.setFragmentResultListener(requestCode, lifecycleOwner,
                new SimpleSearchResultListener(this, request));

        searchFragment.setTitle(getContext().getString(target ? R.string.haf_hint_target : R.string.haf_hint_start));
        screenNavigator.navigateTo(searchFragment, 7);
    }

    @Override
    public final void onClick(View v) {
        // Only presses on the three known controls are tracked, before the action for each runs.
        if (v == startInput || v == targetInput || v == currentPositionButton) {
            trackPress();
        }
        if (v == startInput) {
            openSearch(false);
        } else if (v == targetInput) {
            openSearch(true);
        } else if (v == currentPositionButton) {
            // With location permission granted, the start is preset to the current position (if
            // enabled). Without it, the start stays null, a long snackbar offers to request the
            // permission, and the planner still opens.
            RequestParams2 request = buildRequest(locationPermissionChecker.areAllPermissionsGranted());

            if (!locationPermissionChecker.areAllPermissionsGranted()) {
                Snackbar snackbar = SnackbarUtils.createSnackbar(contentView, R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.haf_permission_location_snackbar_action, new PermissionRequestListener(1, this));
                snackbar.show();
            }

            PlannerView.PlannerLauncher br = new PlannerView.PlannerLauncher();
            br.setRequestParams(request);
            br.setOption(200);
            br.showPlanner(screenNavigator);
        }
    }
}
