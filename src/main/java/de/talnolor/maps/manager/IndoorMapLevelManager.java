/*
 * Picks which indoor floors to offer for the stop nearest the map center and loads the overlay for
 * the chosen floor. Between ON_START and ON_STOP two listeners feed it: level updates from the
 * data provider and map state changes from the screen, both ending in
 * showLevels(collectLevels(...)). showLevels reduces the gathered locations to one stop's
 * candidate levels, then either selects one automatically or keeps the floor chooser's selection.
 * It also toggles compass mode and refreshes the chooser. selectLevel schedules a LevelLoadTask
 * when the provider accepts a level change; requestLevel keeps one connection request listener at
 * a time, and LevelRequestCallback caches each result by level id before showing it or a toast.
 */
package de.talnolor.maps.manager;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.app.AppError;
import ellazo.ConnectionList;
import de.talnolor.data.ConnectionRequest;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.IndoorInfo;
import de.talnolor.data.IndoorLevel;
import de.talnolor.data.StationTableQuery;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.ConnectionListenerAdapter;
import de.talnolor.data.request.connection.ConnectionService;
import de.talnolor.data.request.connection.ConnectionServiceFactory;
import de.talnolor.maps.MapLocation;
import de.talnolor.maps.content.LocationLoader;
import de.talnolor.maps.content.MapLevelSet;
import de.talnolor.maps.floorchooser.FloorChooserModel;
import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.maps.listener.MapEventListener;
import de.talnolor.maps.overlay.IndoorOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.state.MapState;
import de.talnolor.utils.ErrorMessageUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class IndoorMapLevelManager implements LifecycleObserver {

    final BasicMapScreen screen;

    /**
     * Keyed by level id; the first result stored for an id is kept and nothing here evicts
     * entries.
     */
    Map<String, ConnectionList> cachedLevels = new HashMap<>();

    private final IndoorDataProvider dataProvider;
    private ConnectionService connectionService;
    private LocationLoader.Listener stationListener;
    private MapStateListener mapListener;
    private MapState mapState;
    /**
     * Held as a field so the same instance is both added and removed in start and stop.
     */
    private FloorChooserView.OnFloorSelectedListener floorChangeListener = this::selectLevel;

    IndoorOverlay overlay;
    MapLevelSet levels;
    private LevelRequestCallback activeRequest;

    /**
     * Last chosen stop, reused as a fallback while it stays within 2000 of the map center.
     */
    private volatile StationTableQuery lastStop;

    public IndoorMapLevelManager(BasicMapScreen screen, IndoorDataProvider dataProvider, LifecycleOwner lifecycleOwner) {
        this.screen = screen;
        this.dataProvider = dataProvider;
        this.stationListener = new LevelsChangeListener();
        this.mapListener = new MapStateListener();
        lifecycleOwner.getLifecycle().addObserver(this);
        // One service instance serves every level request, so requestLevel must cancel the
        // previous one.
        this.connectionService = ConnectionServiceFactory.createService(screen.getContext(), null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        dataProvider.setLevelsListener(stationListener);
        screen.addMapListener(mapListener);
        screen.addFloorListener(floorChangeListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        dataProvider.setLevelsListener(null);
        screen.removeMapListener(mapListener);
        screen.removeFloorListener(floorChangeListener);
    }

    public void setLevels(MapLevelSet levels) {
        this.levels = levels;
    }

    /**
     * Combine the levels that are either in the level set that was updated
     * or that are displayed on the map according to the current map state.
     *
     * @param updatedLevels the levels as returned by the level set or null
     * @return a non-null list containing the selected levels
     */
    private List<MapLocation> collectLevels(Vector<MapLocation> updatedLevels) {
        List<MapLocation> result = new LinkedList<>();
        if (updatedLevels != null) {
            result.addAll(updatedLevels);
        }

        // Read once into a local so a concurrent setLevels cannot swap the set mid-loop.
        MapLevelSet levelSet = levels;
        if (levelSet != null) {
            Vector<MapLocation> mapLevels = levelSet.getLocations();
            GeoPoint coords[] = mapState != null ? mapState.getBounds() : null;
            // Without two non-null bound points no level-set entry is added, and only the
            // explicitly updated levels remain.
            if (coords != null && coords.length == 2 && coords[0] != null && coords[1] != null) {
                for (MapLocation level : mapLevels) {
                    if (GeoUtils.isInBounds(level.getLocation().getGeoPoint(), coords[1], coords[0])) {
                        result.add(level);
                    }
                }
            }
        }

        return result;
    }

    private void showLevels(List<MapLocation> levels) {
        // Skips all work once the screen's context is gone.
        if (screen.getContext() == null || !LayoutUtils.isContextAlive(screen.getContext())) {
            return;
        }

        final List<IndoorLevel> levelCandidates = selectLevelCandidates(levels);
        FloorChooserModel floorChooser = screen.getFloorChooserModel();
        // No candidates or no chooser unloads, and one candidate is selected directly. With
        // several, the chooser's choice is kept if present, otherwise cleared. An empty list falls
        // to the last branch.
        if (levelCandidates == null || floorChooser == null) {
            selectLevel(null);
        } else if (levelCandidates.size() == 1) {
            selectLevel(levelCandidates.get(0));
        } else if (levelCandidates.size() > 1) {
            // Membership is by level id, so a different object with the same id still counts as
            // selected.
            if (containsLevel(levelCandidates, floorChooser.getSelectedLevel().getValue())) {
                selectLevel(floorChooser.getSelectedLevel().getValue());
            } else {
                floorChooser.setSelectedLevel(null);
                selectLevel(null);
            }
        } else {
            selectLevel(null);
        }
        // Compass mode is switched on the UI thread, while the chooser is updated on the calling
        // thread.
        LayoutUtils.runOnUiThread(() -> updateEmptyState(levelCandidates));
        updateChooser(levelCandidates);
    }

    private void updateEmptyState(List levelCandidates) {
        // Compass mode is on exactly when there is nothing to choose from.
        screen.setCompassMode(levelCandidates == null || levelCandidates.size() == 0);
    }

    private boolean containsLevel(List<IndoorLevel> list, IndoorLevel level) {
        if (level == null) {
            return false;
        }
        for (IndoorLevel mLevel : list) {
            if (mLevel.getId().equals(level.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Select levels that fit the current map region and zoom factor.
     *
     * @param levels the levels to select the candidates from
     * @return null if no candidate is found or a non-null list of the candidate
     * map levels.
     */
    private List<IndoorLevel> selectLevelCandidates(List<MapLocation> levels) {
        // Filter by zoom level first
        if (mapState == null || mapState.getZoom() < 12.0f) {
            // Below zoom 12, or before any map state arrives, null makes showLevels unload the
            // level.
            return null;
        }
        StationTableQuery selectedStop = null;
        // Holds a level order value, not a floor number.
        int selectedLevel = Integer.MAX_VALUE;
        for (MapLocation level : levels) {
            if (level == null) {
                continue;
            }
            StationTableQuery stop = level.getLocation();
            if (stop == null) {
                continue;
            }
            // Levels are read from the main stop when one exists, so the distance checks below
            // also use it.
            if (stop.getMainStop() != null) {
                stop = stop.getMainStop();
            }
            IndoorInfo mapData = stop.getIndoorInfo();
            if (mapData == null) {
                continue;
            }
            List<IndoorLevel> levelsAtStop = mapData.getLevels();
            if (levelsAtStop == null) {
                continue;
            }

            // Skip stops whose levels are all zero or span several groups
            int groupCount = 0;
            boolean hasBaseLevel = false;
            int lastFloor = Integer.MIN_VALUE;
            int minOrder = Integer.MAX_VALUE;
            // groupCount counts changes between consecutive groups, not distinct groups: groups
            // 1,2,1 give 3. A stop is skipped when every level is group 0 and order 0, or when
            // more than one group run appears.
            for (IndoorLevel mLevel : levelsAtStop) {
                if (mLevel != null) {
                    if (mLevel.getGroup() != lastFloor) {
                        lastFloor = mLevel.getGroup();
                        groupCount++;
                    }
                    minOrder = Math.min(minOrder, mLevel.getOrder());
                    if (mLevel.getGroup() != 0 || mLevel.getOrder() != 0) {
                        hasBaseLevel = true;
                    }
                }
            }
            if (!hasBaseLevel || groupCount > 1) {
                continue;
            }

            // Skip stops without a numbered level at the lowest order
            boolean isOnlyBaseLevel = true;
            for (IndoorLevel mLevel : levelsAtStop) {
                if (mLevel != null && mLevel.getOrder() == minOrder && mLevel.getNumber() != 0) {
                    isOnlyBaseLevel = false;
                }
            }
            if (isOnlyBaseLevel) {
                continue;
            }
            // The nearest stop to the map center wins; on equal distance the earlier stop stays.
            if (selectedStop == null || stationDistance(stop) < stationDistance(selectedStop)) {
                selectedStop = stop;
                selectedLevel = minOrder;
            }
        }

        // Use the cached stop again unless it's far enough away
        if (selectedStop == null && lastStop != null) {
            if (stationDistance(lastStop) < 2000) {
                selectedStop = lastStop;
                IndoorInfo mapData = selectedStop.getIndoorInfo();
                if (mapData == null) {
                    selectedStop = null;
                } else {
                    List<IndoorLevel> levelsAtStop = mapData.getLevels();
                    if (levelsAtStop == null) {
                        selectedStop = null;
                    } else {
                        for (IndoorLevel mLevel : levelsAtStop) {
                            if (mLevel != null) {
                                selectedLevel = Math.min(selectedLevel, mLevel.getOrder());
                            }
                        }
                    }
                }
            } else {
                // Dropped once the map center is 2000 or more away, or the stop has no
                // coordinates.
                lastStop = null;
            }
        }

        if (selectedStop != null) {
            this.lastStop = selectedStop;
            List<IndoorLevel> selectedLevels = new LinkedList<>();
            IndoorInfo mapData = selectedStop.getIndoorInfo();
            if (mapData == null) {
                return null;
            }
            List<IndoorLevel> levelsAtStop = mapData.getLevels();
            if (levelsAtStop == null) {
                return null;
            }
            for (IndoorLevel mLevel : levelsAtStop) {
                // Returns levels at the chosen order with non-zero numbers; this can be empty,
                // which showLevels treats as no candidates.
                if (mLevel != null && mLevel.getOrder() == selectedLevel && mLevel.getNumber() != 0) {
                    selectedLevels.add(mLevel);
                }
            }
            return selectedLevels;
        } else {
            return null;
        }
    }

    /**
     * Long.MAX_VALUE for missing coordinates makes such stops lose every distance comparison and
     * fail the 2000 check.
     */
    private long stationDistance(StationTableQuery stop) {
        GeoPoint stationCoords = stop.getGeoPoint();
        GeoPoint mapCenterCoords = mapState != null ? mapState.getCenter() : null;
        long distance;
        if (stationCoords != null && mapCenterCoords != null) {
            distance = GeoUtils.getDistance(stationCoords, mapCenterCoords);
        } else {
            distance = Long.MAX_VALUE;
        }
        return distance;
    }

    private void updateChooser(List<IndoorLevel> levels) {
        FloorChooserModel model = screen.getFloorChooserModel();
        if (model != null) {
            // An empty list is passed instead of null.
            model.setLevels(levels == null ? new ArrayList<>() : levels);
        }
    }

    /**
     * Order the dataProvider to load an level overlay for the given level
     *
     * @param level the map level to select
     */
    private void selectLevel(IndoorLevel level) {
        // Only when setLevel returns true is the overlay cleared and a load scheduled; showLevels
        // passes null when nothing should be shown.
        if (dataProvider.setLevel(level)) {
            dataProvider.clearOverlay();
            scheduleLoad(level);
        }
    }


    private void scheduleLoad(IndoorLevel level) {
        LayoutUtils.runOnUiThread(new LevelLoadTask(this, level));
    }

    private void requestLevel(ConnectionList connection, IndoorLevel level) {
        // The earlier listener is removed before cancelling, so its late results cannot reach the
        // screen.
        if (activeRequest != null) {
            connectionService.removeListener(activeRequest);
            connectionService.cancel();
        }
        // A null level gives a null id, and that result is never cached.
        activeRequest = new LevelRequestCallback(level != null ? level.getId() : null);
        connectionService.addListener(activeRequest);
        connectionService.request(connection, null, level);
    }

    private class LevelsChangeListener implements LocationLoader.Listener {
        @Override
        public void onLevelsChanged(Vector<MapLocation> levels) {
            // Updated levels are merged with level-set entries that fall inside the visible
            // bounds.
            showLevels(collectLevels(levels));
        }

        @Override
        public void onLevelsCleared() {
        }
    }

    private class MapStateListener extends MapEventListener {
        @Override
        public void onMapStateChanged(MapState mapState) {
            IndoorMapLevelManager.this.mapState = mapState;
            // Map changes during a provider load are ignored; the next map change or level update
            // re-evaluates.
            if (!dataProvider.isLoading()) {
                showLevels(collectLevels(null));
            }
        }
    }

    private class LevelRequestCallback extends ConnectionListenerAdapter {

        private String levelId;

        private LevelRequestCallback(String levelId) {
            this.levelId = levelId;
        }

        @Override
        public void onComplete(ConnectionList conn, ConnectionRequest connection) {
            if (levelId != null && !cachedLevels.containsKey(levelId)) {
                cachedLevels.put(levelId, conn);
            }
            LayoutUtils.runOnUiThread(() -> showLevel(conn));
        }

        private void showLevel(ConnectionList conn) {
            // The level set is taken off the screen before the loaded connection is shown in its
            // place.
            screen.removeLevelSet(levels);
            screen.showConnection(conn);
        }

        @Override
        public void onRequestError(RequestError err) {
            // Errors are shown as short toasts on the UI thread and skipped when the screen has no
            // context.
            LayoutUtils.runOnUiThread(() -> showRequestError(err));
        }

        private void showRequestError(RequestError err) {
            final Context mapContext = screen.getContext();
            if (mapContext != null) {
                Toast.makeText(mapContext, ErrorMessageUtils.formatRequestError(mapContext, err), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAppError(AppError err) {
            LayoutUtils.runOnUiThread(() -> showAppError(err));
        }

        private void showAppError(AppError err) {
            final Context mapContext = screen.getContext();
            if (mapContext != null) {
                Toast.makeText(mapContext, ErrorMessageUtils.formatAppError(mapContext, err), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
