/*
 * Shows a map inside a RequestScreenMapInputLayout that switches between a collapsed state (1) and
 * an expanded state (2), and looks up the location under the center marker when the expanded map
 * settles. onCreateView finds the views and the input layout, then hands it the show and hide
 * animation pairs that were queued while it was still null. Pan-state changes and map-move events
 * both go through scheduleRequest, which keeps at most one delayed lookup on the main-thread
 * handler and passes the last center to LocationRequester. The location search action and search
 * button open a LocationSearchScreen, whose result is shown on the map and expands the layout.
 * State listeners are added in onStart and removed in onStop.
 */
package de.talnolor.maps.screen;

import de.talnolor.app.MainConfig;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.menu.actions.SimpleMenuAction;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.StationTableQuery;
import de.talnolor.framework.Screen;
import de.talnolor.maps.LocationRequester;
import de.talnolor.maps.component.CameraUpdateBuilder;
import de.talnolor.maps.events.MapDragStartEvent;
import de.talnolor.maps.events.MapIdleEvent;
import de.talnolor.maps.events.MapMoveEvent;
import de.talnolor.maps.events.MapZoomStartEvent;
import de.talnolor.maps.flyout.FlyoutProvider;
import de.talnolor.maps.flyout.LocationFlyoutProvider;
import de.talnolor.maps.listener.MapEventAdapter;
import de.talnolor.maps.manager.MapModeManager;
import de.talnolor.proxy.location.LifecycleAwareINeedStationCallback;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.animation.AnimatorProvider;
import de.talnolor.ui.listener.OnPanStateChangedListener;
import de.talnolor.ui.listener.OnStateChangedListener;
import de.talnolor.ui.screen.LocationSearchScreen;
import de.talnolor.ui.view.RequestScreenMapInputLayout;
import de.talnolor.utils.CurrentPositionLookup;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ProductIcons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Map screen that can be shown minimized and expanded inside a RequestScreenMapInputLayout.
 * The location under the crosshair is looked up when the expanded map stops moving.
 */
public class ExpandingMapScreen extends BasicMapScreen implements LocationRequester.Callback, OnStateChangedListener,
        OnPanStateChangedListener {

    /**
     * Bound to the main looper, so the delayed lookup always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One reusable runnable, so handler.removeCallbacks on this instance cancels the earlier
     * lookup and only the latest center queued within the delay is requested.
     */
    private final DelayedLocationRequest delayedRequest = new DelayedLocationRequest();
    // views
    private View minimizeView;
    /**
     * Null until onCreateView finds a container of this type. collapseMap, setPanEnabled,
     * showFlyoutForLocation, onPanStateChanged and the map move listener use it without a null
     * check, so they need the view to exist.
     */
    private RequestScreenMapInputLayout inputLayout;
    // internal structures and booleans to keep state
    private boolean expandingEnabled = true;
    /**
     * Four parallel lists: entry i of a sources list pairs with entry i of its targets list. Both
     * add methods append to the pair together, so the lengths stay equal until
     * flushPendingAnimations or clearPendingAnimations empties them.
     */
    private final List<AnimatorProvider> pendingShowSources = new ArrayList<>();
    private final List<AnimatorProvider> pendingShowTargets = new ArrayList<>();
    private final List<AnimatorProvider> pendingHideSources = new ArrayList<>();
    private final List<AnimatorProvider> pendingHideTargets = new ArrayList<>();
    /**
     * Package-visible, unlike the other fields. Being a HashSet, it keeps a detector added twice
     * only once.
     */
    final Set<GestureDetector> gestureDetectors = new HashSet<>();
    private final LocationRequester locationRequester = new LocationRequester(this);
    private final MapMoveListener mapMoveListener = new MapMoveListener();
    /**
     * Read only in showFlyout: when true, dismissing the flyout (a null provider) collapses the
     * layout.
     */
    private boolean collapseOnDismiss = false;
    private boolean crosshairEnabled = true;
    /**
     * Gates both the visibility and the accessibility changes of the minimize container.
     */
    private final boolean minimizeEnabled;
    /**
     * Stays null unless the constructor condition holds, and every later use checks for null, so
     * without it the search visibility methods do nothing.
     */
    private SimpleMenuAction locationSearchAction;

    public ExpandingMapScreen(
            String name, TalnolorApp2 app, Screen parentScreen, boolean minimizeEnabled,
            boolean tracingAllowed) {
        super(name, app, parentScreen);
        this.minimizeEnabled = minimizeEnabled;
        locationRequester.setCallback(this);
        addMapListener(mapMoveListener);

        // Example: a phone screen created with minimizeEnabled true gets no search action. One
        // created with minimizeEnabled false and tracingAllowed true gets it, and a tablet always
        // does.
        if (LayoutUtils.isTablet || (!minimizeEnabled && tracingAllowed)) {
            locationSearchAction = addMenuAction(de.talnolor.common.R.string.haf_action_location_search,
                    de.talnolor.android.R.drawable.haf_action_search, 0,
                    this::lookupCurrentLocation);
        }

        // disable selection
        getSelectionManager().setSelectionEnabled(false);
    }

    /**
     * The shorter constructors chain to the full one with the name "picker", minimizeEnabled true
     * and tracingAllowed true as defaults.
     */
    public ExpandingMapScreen(
            TalnolorApp2 app, Screen parentScreen) {
        this(app, parentScreen, true);
    }

    public ExpandingMapScreen(
            TalnolorApp2 app, Screen parentScreen,
            boolean minimizeEnabled) {
        this("picker", app, parentScreen, minimizeEnabled);
    }

    public ExpandingMapScreen(
            String name, TalnolorApp2 app, Screen parentScreen,
            boolean minimizeEnabled) {
        this(name, app, parentScreen, minimizeEnabled, true);
    }

    /**
     * Sets the state of collapseWhenDismissed.
     *
     * @param enabled the new value
     */
    public void setCollapseOnDismiss(boolean enabled) {
        collapseOnDismiss = enabled;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The options menu is turned on only when the constructor created the search action.
        if (locationSearchAction != null) {
            enableOptionsMenu();
        }
    }

    /**
     * The menu is enabled only when the caller asks for it and the map config has location search.
     * Otherwise it is disabled even if the action exists.
     */
    private void updateSearchState(boolean visibility) {
        if (visibility && getMapConfig().hasLocationSearch()) {
            enableOptionsMenu();
        } else {
            disableOptionsMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every lookup below is skipped when the base class returns no root, and that null is
        // returned unchanged.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        if (root != null) {
            minimizeView = root.findViewById(de.talnolor.common.R.id.container_minimize_map);

            if (minimizeView != null && minimizeEnabled) {
                // hide the minimize button in tablet ui
                minimizeView.setVisibility(LayoutUtils.isTablet ? View.GONE : View.VISIBLE);
                // While collapsed, the minimize container and its children are hidden from
                // accessibility services. onStateChanged keeps this in step afterwards.
                minimizeView.setImportantForAccessibility(
                        isMapExpanded() ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }

            // collapse map button
            View button = root.findViewById(de.talnolor.common.R.id.button_minimize_map);

            if (button != null) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new CloseClickListener());

                if (button instanceof ImageView) {
                    ((ImageView) button).setColorFilter(ContextCompat.getColor(getContext(),
                            de.talnolor.common.R.color.haf_request_map_icon_collapse),
                            PorterDuff.Mode.SRC_IN);
                }
            }


            // enable touch-input for map interaction
            if (button != null) {
                // The gesture-forwarding touch listener goes on the collapse button when it
                // exists, otherwise on the minimize container, never on both.
                attachTouchListener(button);
            } else if (minimizeView != null) {
                attachTouchListener(minimizeView);
            }

            // map container
            View mapContainer = root.findViewById(de.talnolor.common.R.id.frag_map_container);

            if (mapContainer instanceof RequestScreenMapInputLayout) {
                // get ref to input layout
                inputLayout = (RequestScreenMapInputLayout) mapContainer;
            }

            // Order matters: first the expanding flag, which setExpandingAllowed may have changed
            // before the view existed, then the queued animations, then the minimize pair, which
            // goes straight to the layout because it is now set.
            if (inputLayout != null) {
                inputLayout.setExpandingEnabled(expandingEnabled);
                inputLayout.setMapScreen(this);
                // make sure the container is visible
                inputLayout.setVisibility(View.VISIBLE);
                flushPendingAnimations();

                if (minimizeView != null) {
                    addPendingHide(new RestoreExitAnimation(minimizeView),
                            new RestoreEnterAnimation(minimizeView));
                }
            }

            // This runs after inputLayout may have been assigned, because setCrosshairEnabled
            // passes the marker state on to inputLayout when it exists.
            resetCrosshair();

            // adjust fastselector if existing
            View fastSelector = root.findViewById(de.talnolor.common.R.id.view_map_fastselector);

            // On tablets the fast selector keeps its tag and gets no hide animations.
            if (!LayoutUtils.isTablet && fastSelector != null) {
                fastSelector.setTag("T|left|top");
                addPendingHide(
                        new RestoreExitAnimation(fastSelector),
                        new RestoreEnterAnimation(fastSelector)
                );
            }

            // searchButton
            ImageButton searchButton = (ImageButton) root.findViewById(de.talnolor.common.R.id.button_search);

            if (searchButton != null) {
                searchButton.setOnClickListener(new SearchClickListener());
                ProductIcons.applyIconTint(searchButton);
            }

        }

        return root;
    }

    /**
     * Needs inputLayout to be non-null. Pairs are handed over in the order they were queued, and
     * the lists are cleared afterwards so a later flush cannot add them twice.
     */
    private void flushPendingAnimations() {
        int i_show = 0;

        for (; i_show < pendingShowSources.size(); i_show++) {
            inputLayout.addShowAnimations(pendingShowSources.get(i_show),
                    pendingShowTargets.get(i_show));
        }

        pendingShowSources.clear();
        pendingShowTargets.clear();

        for (int i_hide = 0; i_hide < pendingHideSources.size(); i_hide++) {
            inputLayout.addHideAnimations(pendingHideSources.get(i_hide),
                    pendingHideTargets.get(i_hide));
        }

        pendingHideSources.clear();
        pendingHideTargets.clear();
    }

    private void attachTouchListener(View v) {
        v.setOnTouchListener(new GestureForwardingTouchListener(this));
    }

    /**
     * Shows a flyout for a given station at its coordinates
     */
    @Override
    public void showFlyoutForLocation(StationTableQuery station) {
        // Same as the two-argument form with centered false: the map is not centered and the
        // flyout gets the picker icon.
        showFlyoutForLocation(station, false);
    }

    /**
     * Shows a flyout for a given station at its coordinates
     *
     * @param station  the station
     * @param centered if true, center the map on the location and
     *                 hide the center marker
     */
    @Override
    public void showFlyoutForLocation(StationTableQuery station,
                                      boolean centered) {
        // don't do anything if one of the layout states is 1
        if (inputLayout.getTargetState() == 1
                || inputLayout.getState() == 1) {
            // No flyout while the layout is collapsed or moving toward collapsed.
            return;
        }

        // don't do anything if the location manager has a pending location
        if (locationManager.isLocationPending()) {
            // Also no flyout while the location manager has a location waiting to be shown.
            return;
        }

        // update expandable map if flyout should be centered on the
        // station/locations
        if (centered) {
            // Once a place is selected, onPanStateChanged stops scheduling center lookups.
            inputLayout.setHideCenterMarker(true);
            setSelectedPlace(station);
        }

        // now show flyout
        LocationFlyoutProvider flyout = new LocationFlyoutProvider(app, station, this);

        if (!centered) {
            flyout.setIcon(de.talnolor.android.R.drawable.haf_ic_target_picker_normal);
        }

        showFlyout(flyout);
    }

    /**
     * Shows a flyout with the given model and collapses the input layout
     * when the flyout is dismissed and collapseOnDismiss is set.
     *
     * @param flyoutModel The flyout model to control the flyouts content.
     */
    @Override
    public void showFlyout(FlyoutProvider flyoutModel) {
        // The base class shows or clears the flyout first. A null provider counts as a dismissal,
        // which collapses the layout only when collapseOnDismiss is set.
        super.showFlyout(flyoutModel);

        if (flyoutModel == null && collapseOnDismiss) {
            setInputExpanded(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are added only if the view already exists at start. onStop removes them, so
        // state callbacks stop while the screen is stopped.
        if (inputLayout != null) {
            inputLayout.addListener((OnStateChangedListener) this);
            inputLayout.addListener((OnPanStateChangedListener) this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (inputLayout != null) {
            inputLayout.removeListener((OnStateChangedListener) this);
            inputLayout.removeListener((OnPanStateChangedListener) this);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Both states are tracked with the same event. Only the accessibility setting differs, and
        // any other state value is ignored.
        switch (state) {
            case 2:
                Tracker.trackEvent("expandablemap-used");

                if (minimizeView != null && minimizeEnabled) {
                    minimizeView
                            .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }

                break;
            case 1:
                Tracker.trackEvent("expandablemap-used");
                if (minimizeView != null && minimizeEnabled) {
                    minimizeView
                            .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }

                break;
        }
    }

    @Override
    public void onPanStateChanged(int state, float velocityX, float velocityY) {
        // Only pan state 2 is handled. The marker is reset before the velocity check, so it also
        // happens on fast pans.
        if (state == 2) {

            inputLayout.resetCenterMarker();

            // don't do anything if the user is panning really fast
            if (Math.abs(velocityX) > 20 || Math.abs(velocityY) > 20) {
                // The limit applies to each axis on its own: velocities (25, 0) skip the lookup,
                // while (15, 15) continue.
                return;
            }

            // don't do anything if a place is selected or crosshair is disabled
            if (getSelectedPlace() != null
                    || !crosshairEnabled
                    || getCenter() == null) {
                return;
            }

            // Lookups on a settled pan are delayed rather than immediate, so a new pan within the
            // delay replaces the pending one.
            scheduleRequest(getCenter());
        }
    }

    /**
     * The earlier lookup is removed before the pending-location check, so a pending location also
     * drops any queued request. Otherwise the newest point is posted with a 200 ms delay.
     */
    private synchronized void scheduleRequest(GeoPoint coord) {
        // cancel a pending request
        handler.removeCallbacks(delayedRequest);

        // don't request location, if locationmanager wants to display one
        if (locationManager.isLocationPending()) {
            return;
        }

        delayedRequest.setLocation(coord);
        handler.postDelayed(delayedRequest, 200);
    }

    public void collapseMap() {
        inputLayout.collapse();
    }

    /**
     * Null-safe, unlike collapseMap: it returns false before the view exists.
     */
    public boolean isMapExpanded() {
        return inputLayout != null
                && inputLayout.getState() == 2;
    }

    /**
     * Each branch does nothing when the layout is missing or already in the requested state. Only
     * one of the two branches runs for a given argument.
     */
    public void setInputExpanded(boolean expanded) {
        if (expanded) {
            // refuse to expand if the input layout is not set yet, or the
            // layout is already expanded
            if (inputLayout == null
                    || inputLayout.getState() == 2) {
                return;
            }

            inputLayout.expand();
        }

        if (!expanded) {
            // refuse to collapse if the input layout is not set yet, or the
            // layout is already collapsed
            if (inputLayout == null
                    || inputLayout.getState() == 1) {
                return;
            }
            inputLayout.collapse();
        }

    }

    public void setPanEnabled(boolean panEnabled) {
        inputLayout.setPanEnabled(panEnabled);
    }

    /**
     * Forwards the pair right away when the layout exists. Otherwise it is queued and forwarded in
     * the same order by onCreateView.
     */
    public void addPendingShow(
            AnimatorProvider showAnimationSource,
            AnimatorProvider showAnimationTarget) {
        if (inputLayout != null) {
            inputLayout.addShowAnimations(showAnimationSource, showAnimationTarget);
        } else {
            pendingShowSources.add(showAnimationSource);
            pendingShowTargets.add(showAnimationTarget);
        }
    }

    public void addPendingHide(
            AnimatorProvider hideAnimationSource,
            AnimatorProvider hideAnimationTarget) {
        if (inputLayout != null) {
            inputLayout.addHideAnimations(hideAnimationSource, hideAnimationTarget);
        } else {
            pendingHideSources.add(hideAnimationSource);
            pendingHideTargets.add(hideAnimationTarget);
        }
    }

    /**
     * The center marker is updated only while inputLayout is set. The flag also gates lookups in
     * onPanStateChanged and in the map move listener.
     */
    private void setCrosshairEnabled(boolean enabled) {
        crosshairEnabled = enabled;
        if (inputLayout != null) {
            inputLayout.setDisableCenterMarker(!enabled);
        }
    }

    public void disableCrosshair() {
        setCrosshairEnabled(false);
    }

    /**
     * The config flag defaults to true. Because it is called from onCreateView after the layout
     * has been found, the marker state reaches the layout there.
     */
    public void resetCrosshair() {
        setCrosshairEnabled(MainConfig.instance.getBoolean(
                "EXPANDING_MAP_WITH_CROSSHAIR", true));
    }

    /**
     * Drops both the queued pairs and, when the layout exists, the animations already handed to
     * it, including the minimize and fast selector pairs added in onCreateView.
     */
    public void clearPendingAnimations() {
        pendingShowTargets.clear();
        pendingShowSources.clear();
        pendingHideTargets.clear();
        pendingHideSources.clear();

        if (inputLayout != null) {
            inputLayout.clearAnimations();
        }
    }

    public void addGestureDetector(GestureDetector gestureDetector) {
        gestureDetectors.add(gestureDetector);
    }

    public void clearGestureDetectors() {
        gestureDetectors.clear();
    }

    /**
     * On tablets the marker is moved to the center of the padded area. With left 300, right 0, top
     * 0 and bottom 100, the offsets are 150 and -50. Integer division truncates, so a difference
     * of 1 gives 0.
     */
    @Override
    public void setMapPadding(int left, int top, int right, int bottom) {
        super.setMapPadding(left, top, right, bottom);

        if (LayoutUtils.isTablet && inputLayout != null) {
            inputLayout.setMarkerOffsetHorizontal((left - right) / 2);
            inputLayout.setMarkerOffsetVertical((top - bottom) / 2);
        }
    }

    /**
     * updates padding top for a map where the center is not in the view
     * vertically but positioned a little higher
     *
     * @param paddingTop distance in px
     */
    public void updatePaddingTop(int paddingTop) {
        // remember center and zoom to restore them after changing the padding
        GeoPoint center = mapComponent.getMapCenter();
        // Center and zoom are read before the padding changes, so the camera can be moved back to
        // the same point and zoom afterwards.
        float zoomLevel = mapComponent.getZoomLevel();

        super.setMapPaddingTop(paddingTop);

        // Restoring is skipped when the center is null or either coordinate is exactly 0.
        if (center != null && center.getLongitude() != 0 && center.getLatitude() != 0) {
            moveCamera(new CameraUpdateBuilder().includePoints(new GeoPoint[]{center})
                    .setZoom(
                            zoomLevel));
        }
    }

    public void setExpandingAllowed(boolean expandingAllowed) {
        // The field is set first because setSearchActionVisible reads it. The layout is collapsed
        // before expanding is turned off on it.
        this.expandingEnabled = expandingAllowed;

        if (!expandingAllowed) {
            setInputExpanded(false);
        }

        if (inputLayout != null) {
            inputLayout.setExpandingEnabled(expandingAllowed);
        }

        setSearchActionVisible(expandingAllowed);
    }

    /**
     * Set the visibility of the location search menu action.
     *
     * @param visible The visibility of the action, only applied while expanding is allowed.
     */
    public void setSearchActionVisible(boolean visible) {
        if (locationSearchAction != null) {
            // The action is shown only when both expanding is allowed and visible is true. For
            // example, visible true with expanding off still hides it.
            locationSearchAction.setVisible(this.expandingEnabled && visible);
        }
    }

    public void updateSearchAction(boolean visible) {
        if (locationSearchAction != null) {
            // The menu is enabled only if the action exists, expanding is allowed, visible is true
            // and the map config has location search.
            updateSearchState(this.expandingEnabled && visible);
        }
    }

    /**
     * The search screen gets the current screen as its parent, and its callback keeps that parent
     * so it can navigate back after a selection.
     */
    private void lookupCurrentLocation() {
        // start with parent fragment
        Screen currentParent = app.getScreenNavigation()
                .getCurrentScreen(true);

        LocationSearchScreen searchView = new LocationSearchScreen.Builder(requireContext(), currentParent,
                new LocationSearchCallback(currentParent, getLifecycle())).build();
        app.getScreenNavigation().showScreen(searchView, null,
                7);
    }

    @Override
    public void showPlaceOnMap(StationTableQuery station, boolean redrawDrawer) {
        // Showing a place also expands the layout, unless it is missing or already expanded.
        super.showPlaceOnMap(station, redrawDrawer);
        setInputExpanded(true);
    }

    // Inner classes
    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The map mode is switched to closed before the layout collapses.
            setMapMode(MapModeManager.Mode.CLOSED);
            collapseMap();
        }
    }

    private class DelayedLocationRequest implements Runnable {

        private GeoPoint location;

        @Override
        public void run() {
            // Runs on the main looper after the post delay, using the point most recently stored
            // by scheduleRequest.
            locationRequester.requestLocation(location);
        }

        // accessor for inner synchronizing
        private synchronized void setLocation(GeoPoint location) {
            this.location = location;
        }
    }

     /**
      * Requests a lookup on a map move only when center or zoom differs from the last requested
      * pair. lastCenter starts null, so the first qualifying move counts as a change.
      */
     private class MapMoveListener extends MapEventAdapter {

        // last requested center and zoom, to detect changes
        private GeoPoint lastCenter;

        private float lastZoom;

        private boolean ignoreNextMove = false;

        @Override
        public void onMapMoved(MapMoveEvent event) {
            // Moves that do not qualify reset the marker. The ignore flag is cleared after any
            // move, so suppressNextMove affects one event only.
            if (!shouldRequestLocation(event)) {
                inputLayout.resetCenterMarker();
            } else {
                lastCenter = event.getCenter();
                lastZoom = event.getZoom();
                scheduleRequest(lastCenter);
            }

            ignoreNextMove = false;
        }

        /**
         * All conditions must hold: crosshair and expanding on, no suppressed move, layout
         * expanded and not animating, center or zoom changed, and no pending location.
         */
        private boolean shouldRequestLocation(MapMoveEvent event) {
            return
                    // crosshairEnabled is a config option
                    crosshairEnabled
                            && expandingEnabled
                            && !ignoreNextMove
                            && inputLayout.getState() == 2
                            && !inputLayout.isAnimating()
                            // center or zoom changed?
                            && (!event.getCenter().equals(lastCenter)
                            || event.getZoom() != lastZoom
                    )
                            && locationManager.getPendingLocation() == null;
        }

        @Override
        public void onMapDragStart(MapDragStartEvent event) {
            // The marker is hidden during the drag. A later move that requests no lookup resets
            // it.
            inputLayout.setHideCenterMarker(true);
        }

        @Override
        public void onMapZoomStart(MapZoomStartEvent event) {
            // Zooming cancels the requester's current lookup as well as hiding the marker.
            // Becoming idle cancels it too.
            locationRequester.cancel();
            inputLayout.setHideCenterMarker(true);
        }

        @Override
        public void onMapIdle(MapIdleEvent event) {
            locationRequester.cancel();
        }

        /**
         * Used by the search callback so the move caused by showing a chosen place does not
         * trigger a center lookup.
         */
        public void suppressNextMove() {
            ignoreNextMove = true;
        }
    }

    /**
     * Animates translationY from its value at the time createAnimator is called back to 0, over a
     * duration read from resources.
     */
    private class RestoreEnterAnimation implements AnimatorProvider {
        private final View view;

        public RestoreEnterAnimation(View view) {
            this.view = view;
        }

        @Override
        public Animator createAnimator() {
            float y = view.getTranslationY();
            return ObjectAnimator.ofFloat(view, "translationY", y, 0).setDuration(
                    getContext().getResources().getInteger(
                            de.talnolor.android.R.integer.haf_duration_request_restore_enter));
        }
    }

    private class RestoreExitAnimation implements AnimatorProvider {
        private final View view;

        public RestoreExitAnimation(View view) {
            this.view = view;
        }

        @Override
        public Animator createAnimator() {
            float y = view.getTranslationY();
            // Moves the view up by its bottom edge. With translationY 0 and bottom 120, it
            // animates from 0 to -120, above the top of its parent.
            float toY = y - view.getBottom();
            return ObjectAnimator.ofFloat(view, "translationY", y, toY).setDuration(
                    getContext().getResources().getInteger(
                            de.talnolor.android.R.integer.haf_duration_request_restore_exit));
        }
    }

    /**
     * Registers itself in its constructor and unregisters after a non-special place has been shown
     * on the map.
     */
    private class LocationSearchCallback extends LifecycleAwareINeedStationCallback {
        @Override
        public void onLocationSelected(StationTableQuery place, int requestId) {
            super.onLocationSelected(place, requestId);
            // After the base handling, navigation returns to the screen stored in the constructor.
            app.getScreenNavigation().showScreen(screen, screen,
                    9);
        }

        @Override
        public void onStationReceived(StationTableQuery place, int reqCode) {
            if (place != null) {
                // For type 98, a CurrentPositionLookup is started with this callback, so its
                // result comes back through this method again.
                if (place.getType() == 98) {
                    new CurrentPositionLookup(app.getActivity(), app.getLocationProvider(), null, this, 0)
                            .start();
                } else {
                    // ignore map move events issued by populating location
                    // results here
                    mapMoveListener.suppressNextMove();
                    // Order: suppress the next move, hide the marker, then show and expand, so the
                    // resulting move does not start a lookup of the map center.
                    inputLayout.setHideCenterMarker(true);
                    showPlaceOnMap(place, true);
                    unregister();
                }
            }
        }

        private final Screen screen;

        private LocationSearchCallback(Screen screen, Lifecycle lifecycle) {
            super(lifecycle);
            this.screen = screen;
            // Registration happens at construction, before the search screen is shown.
            register();
        }
    }

    private class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            lookupCurrentLocation();
        }
    }
}
