/*
 * Chooses which indoor floor plans appear on the map. filterVisibleLocations merges the given
 * markers with the map-data locations inside the camera bounds. From those, updateIndoorFloor
 * picks the nearest location to the camera centre whose floors form a single group. If there is
 * none, it keeps the last chosen location while it stays within 2000 of the centre. It posts that
 * location's sorted floors to the floor chooser, and setActiveFloor swaps the single
 * IndoorFloorLayer on mapComponent. camera, lastFloorLocation and indoorLayer are the state these
 * calls share.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.DataView;
import de.talnolor.data.FloorInfo;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.Location;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class IndoorLayerController {

    /**
     * Results of the load callbacks, by key.
     */
    public final HashMap<String, Connection> layerCache = new HashMap<>();

    public final MapViewModel mapViewModel;
    public final ConnectionLoader loader;
    public final MapComponent mapComponent;
    public final Context context;
    /**
     * While null, filtering adds no map locations, distances are Long.MAX_VALUE, and no floors are
     * chosen.
     */
    public CameraEvent camera;
    public ResultCallback loadCallback;
    /**
     * Volatile, so a value written on one thread is seen by later reads on other threads.
     */
    public volatile Location lastFloorLocation;
    /**
     * At most one floor layer is on the map at a time; setActiveFloor removes it before adding
     * another.
     */
    public IndoorFloorLayer indoorLayer;

    public IndoorLayerController(Context context, @NonNull MapViewModel mapViewModel, CameraEventLiveData cameraLiveData, MapComponent mapComponent, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.mapViewModel = mapViewModel;
        this.mapComponent = mapComponent;
        // Observers registered with lifecycleOwner stop receiving updates when that owner is
        // destroyed.
        cameraLiveData.observe(lifecycleOwner, new SwitchObserver(2, this));
        loader = new ConnectionLoader(new HciConnectionDataSource(context), null);
        EventKt.observeEvent(mapViewModel.layerEvent, lifecycleOwner, IndoorLayerController.class.getName(), new SwitchEventObserver(1, this));
        mapViewModel.layerState.observe(lifecycleOwner, new SwitchStateObserver(1, this));
    }

    @NonNull
    public final LinkedList<LocationParams> filterVisibleLocations(List<LocationParams> marker) {
        // Copies the input so the caller's list is untouched. A null input leaves only the
        // camera-visible locations.
        LinkedList<LocationParams> filteredMarker = new LinkedList<>();
        if (marker != null) {
            filteredMarker.addAll(marker);
        }
        MapDataHolder mapData = mapViewModel.getMapData().getValue();
        if (mapData != null) {
            List<LocationParams> markerParams = mapData.getMapData().getLocations();
            GeoPoint[] bounds = camera != null ? camera.getBounds() : null;
            // Expects exactly two points, southwest first. Any other shape adds nothing from the
            // map data.
            if (bounds != null && bounds.length == 2) {
                GeoPoint southwest = bounds[0];
                GeoPoint northeast = bounds[1];
                if (southwest != null && northeast != null) {
                    GeoRect view = new GeoRect(northeast, southwest);
                    for (LocationParams locationParams : markerParams) {
                        if (GeoUtils.isPointInRect(locationParams.getLocation().getGeoPoint(), view)) {
                            // A location both passed in and found in the map data ends up in the
                            // list twice.
                            filteredMarker.add(locationParams);
                        }
                    }
                }
            }
        }
        return filteredMarker;
    }

    public final long distanceToCamera(Location loc) {
        GeoPoint geoPoint = loc.getGeoPoint();
        GeoPoint center = camera != null ? camera.getCenter() : null;
        if (geoPoint != null && center != null) {
            return GeoUtils.distance(geoPoint, center);
        }
        // An unknown distance never counts as nearer than a known one, and it fails the 2000 check
        // in updateIndoorFloor.
        return Long.MAX_VALUE;
    }

    public final void updateIndoorFloor(LinkedList<LocationParams> filteredMarker) {
        // Without a context or network, the method returns before posting, so the current floors
        // and layer stay as they are.
        if (context == null || !AppUtils.isDeviceOnline(context)) return;

        List<DataView> floors = null;
        // Below zoom 12 floors stays null, which removes the floor layer and posts an empty list.
        if (camera != null && !(camera.getZoom() < 12f)) {
            Location nearestMarker = null;
            int subGroupIndex = Integer.MAX_VALUE;
            int minSubGroup = 0;

            for (LocationParams markerParams : filteredMarker) {
                if (markerParams == null) continue;
                Location location = markerParams.getLocation();
                if (location == null) continue;
                // The main mast's floors are used in place of the location's own when it has one.
                if (location.getMainMast() != null)
                    location = location.getMainMast();
                FloorInfo floorInfo = location.getFloorInfo();
                if (floorInfo == null) continue;
                List<DataView> items = floorInfo.getItems();
                if (items == null) continue;
                int groupCount = 0;
                int prevGroupIndex = Integer.MIN_VALUE;
                int floorSubGroup = Integer.MAX_VALUE;
                boolean categoryNotExist = false;
                for (DataView item : items) {
                    if (item == null) continue;
                    // Counts changes between consecutive group indexes. Groups [1,1] count 1 and
                    // are kept; [0,0,1] count 2 and are skipped.
                    if (item.getGroupIndex() != prevGroupIndex) {
                        groupCount++;
                        prevGroupIndex = item.getGroupIndex();
                    }
                    floorSubGroup = Math.min(floorSubGroup, item.getSubGroupIndex());
                    // Set when any item has a non-zero group or subgroup, so a location whose
                    // items are all 0/0 is skipped.
                    if (item.getGroupIndex() != 0 || item.getSubGroupIndex() != 0)
                        categoryNotExist = true;
                }
                if (!categoryNotExist) continue;

                // Skip locations whose floors belong to more than one group.
                if (groupCount > 1) continue;
                // A location is only a candidate if its lowest subgroup has at least one item with
                // a non-zero index.
                boolean emptyGroup = true;
                for (DataView item : items) {
                    if (item == null) continue;
                    if (item.getSubGroupIndex() == floorSubGroup && item.getIndex() != 0) {
                        emptyGroup = false;
                        break;
                    }
                }
                if (emptyGroup) continue;
                // Keeps the nearest candidate; on a tie, the earlier one stays.
                if (nearestMarker != null &&
                        distanceToCamera(location) >= distanceToCamera(nearestMarker))
                    continue;

                nearestMarker = location;
                minSubGroup = floorSubGroup;
            }
            // With no candidate in view, the last chosen location is reused while it is under 2000
            // from the camera centre.
            if (nearestMarker == null && lastFloorLocation != null) {
                if (distanceToCamera(lastFloorLocation) < 2000) {
                    FloorInfo floorInfo = lastFloorLocation.getFloorInfo();
                    if (floorInfo != null) {
                        List<DataView> items = floorInfo.getItems();
                        if (items != null) {
                            for (DataView item : items) {
                                // As in the marker loop, null items are skipped here.
                                if (item == null) continue;
                                // Takes the lowest subgroup. If every item is null, it stays
                                // Integer.MAX_VALUE, nothing matches, and an empty floor list
                                // results.
                                subGroupIndex = Math.min(subGroupIndex, item.getSubGroupIndex());
                            }
                        }
                        minSubGroup = subGroupIndex;
                        nearestMarker = lastFloorLocation;
                    }
                } else {
                    // A remembered location too far away, or with no camera centre, is forgotten.
                    lastFloorLocation = null;
                }
            }
            if (nearestMarker != null) {
                // Remembered so the next call can fall back to it.
                lastFloorLocation = nearestMarker;

                floors = new LinkedList<>();
                FloorInfo floorInfo = nearestMarker.getFloorInfo();
                if (floorInfo != null) {
                    List<DataView> items = floorInfo.getItems();
                    if (items != null) {
                        for (DataView item : items) {
                            if (item == null) continue;
                            // Items with index 0 are excluded. With minimum subgroup 2, items
                            // (2,0), (2,1) and (3,1) give only (2,1).
                            if (item.getSubGroupIndex() == minSubGroup && item.getIndex() != 0) {
                                floors.add(item);
                            }
                        }
                    } else {
                        floors = null;
                    }
                } else {
                    floors = null;
                }
            }
        }

        FloorChooserViewModel floorData = mapViewModel.getFloors();

        // Check if there is only one floor item.
        if (floors != null) {
            if (floors.size() == 1) {
                // A single floor is shown directly, without consulting the previous selection.
                setActiveFloor(floors.get(0));
            } else {
                if (floors.size() > 1) {
                    // Show last used floor.
                    DataView currentFloor = floorData.selectedFloor.getValue();
                    // The user's last floor stays selected if a floor with the same id is still
                    // offered.
                    boolean floorExists = false;
                    if (currentFloor != null) {
                        for (DataView floor : floors) {
                            if (floor.getId().equals(currentFloor.getId())) {
                                floorExists = true;
                                break;
                            }
                        }
                    }
                    if (floorExists) {
                        setActiveFloor(floorData.selectedFloor.getValue());
                    } else {
                        // Otherwise the selection is cleared and no floor layer is shown.
                        floorData.selectedFloor.postValue(null);
                        setActiveFloor(null);
                    }
                } else {
                    setActiveFloor(null);
                }
            }
        } else {
            setActiveFloor(null);
        }
        // floors auswerten
        if (mapComponent != null) {
            // The map's own indoor display is enabled only when no floors were chosen.
            mapComponent.setIndoorEnabled(floors == null || floors.size() == 0);
        }

        // Store storey data.
        if (floors == null) {
            // An empty list is posted instead of null, sorted by DataView's natural order.
            floors = new ArrayList<>();
        }
        Collections.sort(floors);
        // postValue hands the list to the main thread, so this method may run off it.
        floorData.floors.postValue(floors);
    }

    public final void setActiveFloor(@Nullable DataView floor) {
        if (indoorLayer != null) {
            // The old layer is removed first, so a floor change never leaves two layers on the
            // map.
            mapComponent.removeLayer(indoorLayer);
            indoorLayer = null;
        }
        // A null floor only clears the layer.
        if (floor != null && context != null) {
            indoorLayer = new IndoorFloorLayer(floor, context);
            mapComponent.addLayer(indoorLayer);
        }
    }

    public final class ResultCallback extends ConnectionCallback {
        public final String key;

        public ResultCallback(String key) {
            this.key = key;
        }

        @Override
        public final void onError(ConnectionError connectionError) {
            // Errors are handed to the UI thread rather than handled on the loader's callback
            // thread.
            AppUtils.runOnUiThread(new SwitchRunnable(1, this, connectionError));
        }

        @Override
        public final void onSuccess(Connection connection, ConnectionList connectionList) {
            // Only the first connection per non-null key is cached; later results for that key are
            // still delivered but not stored.
            if (key != null && !layerCache.containsKey(key))
                layerCache.put(key, connection);
            AppUtils.runOnUiThread(new SwitchTask(1, this, connection));
        }
    }
}
