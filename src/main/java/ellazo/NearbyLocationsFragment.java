/*
 * Shows locations near the device's current position. onAttach reads the starting location from
 * the arguments and obtains a location service. onCreateView builds the list, the empty view,
 * pull-to-refresh and the permission button, and observes the location history. Each onResume
 * requests a position, and each fix found starts a new nearby search whose results go to
 * SearchResultListener. onPause cancels both the position request and any running search, and
 * loading-state changes always go through AppUtils.runOnUiThread.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.ui.view.RecyclerViewWithEmptyView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ParcelUtilsKt;
import de.talnolor.utils.material.SwipeRefreshLayoutUtils;

public class NearbyLocationsFragment extends BaseFragment {

    public EmptyAdapterView emptyView;
    public RecyclerViewWithEmptyView resultList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View permissionMessageView;

    /**
     * The search started by the latest position fix, or null when none is running; onPause cancels
     * it and clears the field.
     */
    public LocationSearchService nearbyRequest;
    /**
     * Starts as the location passed in the arguments and is replaced by the current position on
     * each fix.
     */
    public Location location;
    public LocationService locationService;

    public static final int DEFAULT_FLAGS;
    /**
     * Created once with the fragment, so it outlives view re-creation and is set on each new list
     * in onCreateView.
     */
    public final NearbyAdapter adapter = new NearbyAdapter();
    /**
     * The same callback instance goes to requestLocation and to cancelRequest, which lets onPause
     * cancel exactly the request that refreshLocation made.
     */
    public final LocationTracker locationCallback =
            new LocationTracker(new LocationListenerImpl());

    static {
        DEFAULT_FLAGS = 0;
    }

    public NearbyLocationsFragment() {
        // add an initial no-op listener
        locationCallback.pending.add(NoOpListener.INSTANCE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments Bundle.
        Bundle arguments = requireArguments();
        location = ParcelUtilsKt.getLocation(arguments, "ARG_LOCATION_KEY");
        NearbyAdapterListener listener = new NearbyAdapterListener(this);
        adapter.locationListener = listener;
        setDefaultMenuActionsEnabled(true);
        // Obtained here, before any onResume, because refreshLocation uses it without a null
        // check.
        locationService = LocationServiceFactory.getLocationService(requireContext());
    }

    @SuppressLint("WrongViewCast")
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to the container here; the fragment
        // framework adds the returned view itself.
        View view = (ViewGroup) inflater.inflate(R.layout.haf_screen_nearby_locations, container, false);

        emptyView = view.findViewById(R.id.view_nearby_locations_empty);
        emptyView.setProgressMode(false);
        resultList = view.findViewById(R.id.result_list);
        resultList.setHasFixedSize(true);
        resultList.setHideRecyclerViewWhenEmpty(false);
        resultList.setEmptyView(emptyView);
        resultList.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

        // A pull to refresh is handled by NearbyLocationsRefreshListener, which holds this
        // fragment.
        swipeRefreshLayout.setOnRefreshListener(new NearbyLocationsRefreshListener(this));

        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout);

        permissionMessageView = view.findViewById(R.id.container_permission_message);

        View permissionSettings =
                permissionMessageView.findViewById(R.id.button_settings_permissions);
        // The layout may lack the settings button, so the listener is attached only when the
        // lookup finds it.
        if (permissionSettings != null) {
            permissionSettings.setOnClickListener(new PermissionSettingsClickListener(getContext()));
        }

        BooleanObserverFactory observerFactory = new BooleanObserverFactory(1, this);
        // The observer is bound to the view's lifecycle owner rather than the fragment, so it ends
        // with the view.
        History.getLocationHistory()
                .getLiveItems()
                .observe(getViewLifecycleOwner(), observerFactory);

        return view;
    }

    public final void refreshLocation() {
        // The reset goes through the UI thread, like every other loading-state change here.
        AppUtils.runOnUiThread(new LoadingStateResetter(this, false));
        // Loading shows when the user is pulling to refresh or the list is empty. With three items
        // and no pull in progress, the value is false and showLoading(false) is posted.
        boolean showLoading =
                (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) || adapter.getItemCount() == 0;
        showLoading(showLoading);
        // The answer arrives through LocationListenerImpl, which locationCallback wraps.
        locationService.requestLocation(locationCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();

        refreshLocation();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stopping the request keeps fixes from arriving, and so from starting searches, while the
        // fragment is paused; onResume requests a new one.
        if (locationService != null && locationCallback != null) {
            locationService.cancelRequest(locationCallback);
        }

        if (nearbyRequest != null) {
            // Clearing the field marks that no search is running.
            nearbyRequest.cancel();
            nearbyRequest = null;
        }
    }


    public final void showLoading(boolean loading) {
        AppUtils.runOnUiThread(new LoadingStateUpdater(this, loading));
    }

    /**
     * Opens the app's system permission settings with the Context captured when the view was
     * built.
     */
    public static final class PermissionSettingsClickListener implements android.view.View.OnClickListener {
        public final Context context;

        public PermissionSettingsClickListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onClick( View view) {
            AppUtils.openSystemPermissionSettingsForApp(context);
        }
    }

    /**
     * Receives the outcome of the position request, and writes the fragment's location and
     * nearbyRequest fields.
     */
    public final class LocationListenerImpl implements LocationCallback {
        public final NearbyLocationsFragment outer = NearbyLocationsFragment.this;

        @Override
        public final void onError(ErrorType errorType) {
            // Error handling is posted to the UI thread together with the error type.
            AppUtils.runOnUiThread(new DelegatingRunnable(5, this, errorType));
        }


        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
            // The device position becomes a Location marked as the current position, carrying the
            // fix's accuracy.
            Location.Builder builder = new Location.Builder();
            builder.setType(98);
            builder.setGeoPoint(geoPositioning.getLatitude(), geoPositioning.getLongitude());
            builder.setWasCurrentPosition(true);
            builder.setAccuracyInMeters(LocationUtils.getAccuracyInMeters(geoPositioning));
            Location currentLocation = builder.build();
            // Replaces the location taken from the arguments, so later reads see the latest fix.
            location = currentLocation;
            Integer accuracyInMeters = LocationUtils.getAccuracyInMeters(geoPositioning);
            showLoading(true);

            // The search parameters reuse the new location's geo point and the same accuracy
            // value.
            LocationRequestParams params = new LocationRequestParams();
            params.location = location;
            params.type = 2;
            params.geoPoint = location.getGeoPoint();
            params.accuracyInMeters = accuracyInMeters;
            params.maxResults = -1;
            params.refine = false;
            // A running earlier request is cancelled before the new one replaces it, so its late
            // result cannot reach the listener.
            if (nearbyRequest != null) {
                nearbyRequest.cancel();
            }
            // Each fix gets a fresh search service from ServiceFactory, and its results go to a
            // SearchResultListener for this fragment.
            nearbyRequest = new LocationSearchService(ServiceFactory.create(requireContext()), params);
            nearbyRequest.setListener(new SearchResultListener(NearbyLocationsFragment.this));
            nearbyRequest.searchDeprecated();
        }

        /**
         * A timeout starts no search and leaves the loading state as it was.
         */
        @Override
        public final void onTimeout() {
            // no-op
        }
    }
}
