package de.talnolor.ui.history.listener;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ParcelUtilsKt;

import ellazo.FragmentArgs;
import androidx.fragment.app.FragmentResultListener;
import ellazo.HistoryHelper;
import androidx.lifecycle.LifecycleOwner;
import ellazo.ViaInputFragment;
import ellazo.Navigator;
import ellazo.RequestLauncher;
import ellazo.RequestParams2;
import ellazo.ScreenOptions;

public final class ConnectionTakeMeThereItemListener implements TakeMeThereView.TakeMeThereListener {
    private final static String LOCATION_SEARCH_REQUEST_KEY = "takeMeThereLocationStarter";

    public final Context context;
    public final Navigator navigator;
    public final int requestCode;
    public final HistoryHelper historyHelper;
    /**
     * Constructor.
     *
     * @param context The context to use
     * @param navigator The navigator required to start requests
     * @param lifecycleOwner The LifecycleOwner used to register the location search result listener
     */
    public ConnectionTakeMeThereItemListener(Context context, Navigator navigator, LifecycleOwner lifecycleOwner, int requestCode) {
        this.context = context;
        this.navigator = navigator;
        this.requestCode = requestCode;

        // register the location search result listener once the lifecycle owner has reached the CREATED state
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event.getTargetState().isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleOwner.getLifecycle().removeObserver(this);

                    LocationSearchResultListener locationSearchResultListener = new LocationSearchResultListener();
                    // Results are delivered under LOCATION_SEARCH_REQUEST_KEY; the fragment
                    // arguments below must use the same key.
                    FragmentResultManager.INSTANCE.setResultListener(LOCATION_SEARCH_REQUEST_KEY, lifecycleOwner, locationSearchResultListener);
                }

            }
        });

        historyHelper = new HistoryHelper(context);
    }

    /**
     * Starts a request from the two given locations.
     *
     * @param start       The start location
     * @param destination The destination location
     */
    public final void startRequest(Location start, Location destination) {
        // With the setting at its default of true, no timestamp is passed; only when it is false
        // is the current time set.
        boolean isDeparture = !MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
        Timestamp timestamp = isDeparture ? new Timestamp() : null;

        RequestParams2 params = new RequestParams2(start, destination, timestamp);
        RequestLauncher.applyRequestOptions(navigator, params, requestCode);
    }

    @Override
    public final void onItemClick(View v, SmartLocationCandidate item) {
        // With permission and location service available, the request starts at once from the
        // current position; otherwise the user picks a start.
        LocationPermissionChecker locationPermissionChecker = new LocationPermissionChecker(context);

        if (locationPermissionChecker.areAllPermissionsGranted()
                && LocationServiceFactory.getLocationService(context).isLocationServiceEnabled()) {

            // Build and start a connection request to the take me there location using the current position
            Location here = LocationUtils.createCurrentPosition(context);
            startRequest(here, item.getLocation());
        } else if (item.getLocation() != null) {
            // The serialized destination travels with the search and comes back as
            // "LocationSearch.ResultId", so the destination survives the detour.
            String startLocation = item.getLocation().serialize();

            // Ask the user for a start location if location permissions are missing or the GPS is turned off
            ViaInputFragment locationSearch = new ViaInputFragment();

            ScreenOptions options = new ScreenOptions();
            options.hint = context.getString(R.string.haf_hint_start);
            options.showCurrentPosition = true;
            options.showSuggestions = true;

            FragmentArgs.putLocationSearchArgs(locationSearch, options, LOCATION_SEARCH_REQUEST_KEY, startLocation);
            navigator.navigateTo(locationSearch, 7);
        }

        // Runs on every click, whichever branch was taken.
        historyHelper.add(item);
    }

    /**
     * Handles when a location has been selected
     */
    public final class LocationSearchResultListener implements FragmentResultListener {
        @Override
        public final void onResult(Bundle result, String requestKey) {
            boolean canceled = result.getBoolean("LocationSearch.Canceled");

            // if the user pressed the back button or has not selected a location
            if (canceled) return;

            // get the selected start location and the take me there location
            Location resultLocation = ParcelUtilsKt.getLocation(result, "LocationSearch.ResultLocation");
            // The returned id string is the destination serialized in onItemClick, not the
            // selected start.
            Location resultLocationId = Location.deserialize(result.getString("LocationSearch.ResultId"));

            // A missing start location ends the flow without a request.
            if (resultLocation != null) {
                ConnectionTakeMeThereItemListener.this.startRequest(resultLocation, resultLocationId);
            }

        }
    }

}
