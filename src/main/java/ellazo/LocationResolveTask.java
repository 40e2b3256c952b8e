/*
 * Resolves each named location of a request one at a time and replaces entries with concrete
 * locations before handing the request back through its callback. start takes the request's
 * location map and walks its keys. For each key, resolveNext either asks a CurrentPositionResolver
 * for the device position, accepts the location as is, or runs a location search. Every path ends
 * in onLocationSelected, which stores the result, records it in History and moves to the next key.
 * When the keys run out the map is written back and onLocationsReady fires. Any failure stops the
 * walk with onResolveFailed and a reason.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import de.talnolor.app.AppSettingsHolder;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.utils.CurrentPositionResolver;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocationResolveTask implements LocationSelectionCallback, Runnable
{

    public interface Callback
    {
        void onLocationsReady(TalnolorRequest request);
        void onResolveFailed(TalnolorRequest request, ValidationReason reason, Location location);
    }

    public final ComponentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final Navigator controller;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final Callback callback;
    public final TalnolorRequest view;

    /**
     * Working map taken from the request in start; each resolved entry overwrites the value of the
     * key being processed.
     */
    public Map<String, Location> locations;
    public Iterator<String> iterator;
    /**
     * currentKey and currentLocation describe the entry being resolved and are read by the
     * asynchronous callbacks.
     */
    public String currentKey;
    public Location currentLocation;

    /**
     * Checked once in start and again for each key in resolveNext.
     */
    public boolean cancelled = false;

    public CurrentPositionResolver currentPositionResolver;

    public LocationResolveTask(ComponentActivity activity, LifecycleOwner lifecycleOwner, Navigator controller, ActivityResultLauncher<String[]> permissionLauncher, TalnolorRequest view, Callback callback)
    {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.controller = controller;
        this.permissionLauncher = permissionLauncher;
        this.callback = callback;
        this.view = view;
    }

    public void notifyLocationsReady()
    {
        callback.onLocationsReady(view);
    }

    /**
     * Each async step calls back into onLocationSelected, which advances to the next key.
     */
    public final void resolveNext()
    {
        if (iterator.hasNext())
        {
            currentKey = iterator.next();
            currentLocation = locations.get(currentKey);

            if (!cancelled)
            {
                // When offline, every location of a type other than 1 goes to the search branch,
                // including type 98, which would otherwise go to the position resolver.
                boolean offline = AppSettingsHolder.getInstance().isOfflineActive() && currentLocation.getType() != 1;
                if (!offline && currentLocation.getType() == 98)
                {
                    // Request code 100 comes back in onLocationSelected, where a null result then
                    // maps to CURRENT_POSITION_UNKNOWN instead of LOCATION_UNKNOWN; wait and error
                    // dialogs are turned off.
                    currentPositionResolver = new CurrentPositionResolver(activity, permissionLauncher, new PermissionHandler(activity), this, 100).setShowWaitDialog(false).setShowErrorDialog(false).setHandleLocationServiceError(true);
                    currentPositionResolver.startOnNewThread();
                }
                else if (!currentLocation.isToRefine() && !offline)
                {
                    // A concrete location while online passes through synchronously with request
                    // code 0 and recurses into resolveNext, so a run of such keys nests one call
                    // per key.
                    onLocationSelected(0, currentLocation);
                }
                else
                {
                    LocationRequestParams searchParams = new LocationRequestParams();
                    searchParams.location = currentLocation;
                    LocationSearchService search = new LocationSearchService(ServiceFactory.create(activity), searchParams);
                    search.setListener(new LocationSearchListener());
                    // Asynchronous; LocationSearchListener either continues the walk or ends it.
                    search.searchDeprecated();
                }
            }
        }
        else
        {
            // Reached after the last key; the updated map goes back into the request before the
            // callback fires.
            view.setLocations(locations);
            notifyLocationsReady();
        }
    }

    public void start()
    {
        if (cancelled)
        {
            // A task that is cancelled before it starts fails at once with CANCELED and a null
            // location, without reading the map.
            callback.onResolveFailed(view, ValidationReason.CANCELED, null);
            return;
        }

        locations = view.getLocations();
        iterator = locations.keySet().iterator();
        resolveNext();
    }

    @Override
    public final void onLocationSelected(int requestCode, Location location)
    {
        if (location != null)
        {
            // Reuses currentKey, so this replaces a value and adds no key to the map being
            // iterated.
            locations.put(currentKey, location);
            History.add(location);
            resolveNext();
        }
        else
        {
            // Only the position resolver passes 100; any other code reports LOCATION_UNKNOWN,
            // along with the map's current, unresolved entry.
            ValidationReason reason = requestCode == 100 ?
                    ValidationReason.CURRENT_POSITION_UNKNOWN : ValidationReason.LOCATION_UNKNOWN;
            Location failedLocation = locations.get(currentKey);
            callback.onResolveFailed(view, reason, failedLocation);
        }
    }

    @Override
    public final void run()
    {
        // Lets the task be posted to a thread or handler; it only calls start.
        start();
    }

    public final class LocationSearchListener implements ellazo.LocationSearchListener
    {

        @Override
        public final void onLocationsFound(List<Location> locations)
        {
            // Zero matches fail, a single match is taken directly, and several matches open a
            // verification screen to choose from.
            if (locations.size() == 0)
            {
                callback.onResolveFailed(view, ValidationReason.LOCATION_UNKNOWN, currentLocation);
            }
            else if (locations.size() == 1)
            {
                onLocationSelected(0, locations.get(0));
            }
            else
            {
                LocationVerifyFragment fragment = new LocationVerifyFragment();

                // The key requestValidator links this destination to the result listener
                // registered below, and 200 travels with it.
                LocationResultTarget resultDataDestination = new LocationResultTarget("requestValidator", 200);

                Bundle args = new Bundle();
                args.putSerializable("LocationSearch.LocationResult", resultDataDestination);
                ParcelUtilsKt.putLocationList(args, "LocationVerify.resultList", locations);
                fragment.setArguments(args);

                // Registered before navigating and bound to lifecycleOwner, so a result posted
                // under requestValidator reaches LocationVerifyResultListener.
                FragmentResultManager.INSTANCE.setFragmentResultListener("requestValidator", lifecycleOwner, new LocationVerifyResultListener(LocationResolveTask.this));
                controller.navigateTo(fragment, 7);
            }
        }

        @Override
        public final void onComplete()
        {
        }

        @Override
        public final void onError(ConnectionError connectionError)
        {
            callback.onResolveFailed(view, ValidationReason.LOCATION_UNKNOWN, currentLocation);
        }

        @Override
        public final void onCancel()
        {
            callback.onResolveFailed(view, ValidationReason.CANCELED, currentLocation);
        }
    }
}
