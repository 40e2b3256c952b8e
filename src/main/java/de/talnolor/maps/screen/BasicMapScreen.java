/*
 * Runs a map screen. The constructors load a MapConfig by title, create the map component and the
 * helper managers, and register menu items. onCreateView builds the view tree once, placing
 * header, footer and content views into stubs either from layout resources or from view instances.
 * The show* methods turn locations, connections and places into MapOverlay objects through
 * MapOverlayFactory and add them to the component; OverlayHandler then fits the camera once an
 * overlay is ready. Camera moves pass through moveCamera, which posts to the main looper, and
 * padding or a flyout requested before the view exists is applied later in onCreateView. Component
 * events arrive in ScreenLocationListener, which updates the selection and flyouts and forwards
 * each event to the registered location listeners, while ModeSwitcher swaps the child fragment
 * between the map fragment and a list view.
 */
package de.talnolor.maps.screen;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.talnolor.analytics.ScreenTrackingInfo;
import de.talnolor.analytics.ScreenType;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.MainConfig;
import ellazo.ConnectionList;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyLeg;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Route;
import de.talnolor.data.StationTableQuery;
import ellazo.MapItem;
import ellazo.BaseScreen;
import de.talnolor.framework.MenuItem;
import de.talnolor.location.LocationResult;
import de.talnolor.positioning.LocationService;
import de.talnolor.location.listener.LocationResultListener;
import de.talnolor.location.lookup.LocationCallback;
import de.talnolor.location.lookup.LocationLookup;
import de.talnolor.maps.LocationObserver;
import ellazo.MapComponentFactory;
import de.talnolor.maps.MapElement;
import de.talnolor.maps.MapItemGroup;
import de.talnolor.maps.MapListener;
import de.talnolor.maps.OverlayCallback;
import ellazo.ShowMode;
import de.talnolor.maps.action.MapAction;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.component.MapRequest;
import de.talnolor.maps.events.CoordinateEvent;
import de.talnolor.maps.events.LifecycleEvent;
import de.talnolor.maps.events.LocationEvent;
import de.talnolor.maps.events.MapAreaEvent;
import de.talnolor.maps.events.MapMoveEvent;
import de.talnolor.maps.floorchooser.FloorChooserModel;
import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.maps.flyout.ClassicLocationFlyout;
import ellazo.LocationFlyout;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.flyout.WalkDirectionsFlyout;
import de.talnolor.maps.listener.LocationListener;
import de.talnolor.maps.listener.MapEventListener;
import de.talnolor.maps.manager.FlyoutManager;
import de.talnolor.maps.manager.IndoorMapLevelManager;
import de.talnolor.maps.manager.LocationManager;
import de.talnolor.maps.manager.MapHintManager;
import de.talnolor.maps.manager.MapModeManager;
import de.talnolor.maps.manager.MapStatusManager;
import de.talnolor.maps.manager.MobilityMapShortcutManager;
import de.talnolor.maps.manager.SelectionManager;
import de.talnolor.maps.model.ConnectionOverlay;
import de.talnolor.data.MapConfig;
import de.talnolor.data.MapLayer;
import de.talnolor.maps.model.MapModelRegistry;
import de.talnolor.maps.model.MapOverlay;
import de.talnolor.maps.model.MapOverlayFactory;
import de.talnolor.maps.model.MapSettings;
import de.talnolor.maps.model.MapViewState;
import de.talnolor.maps.model.PlaceOverlay;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.maps.view.LiveMapButton;
import de.talnolor.maps.view.MobilityMapShortcutView;
import de.talnolor.proxy.location.LocationSelectionListener;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.ViewPadding;
import de.talnolor.ui.dialog.SelectionDialog;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.JourneyMapUtils;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ListenerList;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Screen displaying a map with optional header, footer and content views.
 */
public class BasicMapScreen extends BaseScreen {
    /**
     * When set before construction, each new screen ignores the title it was given and loads the
     * map config for a fixed UI-test title instead.
     */
    public static boolean uiTestMode;

    protected MapComponent mapComponent;
    protected FlyoutManager flyoutManager;
    private MapModeManager mapModeManager;
    private ViewGroup rootView;
    /**
     * Layout resource for the content stub; 0 means none, and onCreateView then places the
     * contentView instance from the constructor into the stub's slot.
     */
    private int contentLayoutRes = 0;

    private MobilityMapShortcutView shortcutView;

    private ViewGroup loadingIndicator;

    private FloorChooserView floorChooser;
    private FloorChooserModel floorChooserModel;

    private ModeSwitcher modeSwitcher;
    /**
     * Non-null only while list mode is shown: showList creates it and showMap sets it back to
     * null. applyCamera forwards camera moves to it when present.
     */
    private ListModeView listModeView;

    private MapConfig mapConfig;
    private MapSettings mapSettings;
    private BaseScreen fallbackScreen;

    /**
     * Copied from the map config in initialize; when true, each flyout shown through showFlyout is
     * opened straight to the EXPANDED state.
     */
    private boolean expandFlyout;

    public BasicMapContent contentView;

    private ListenerList<LocationListener> locationListeners;
    private ListenerList<MapEventListener> mapEventListeners;

    private RelativeLayout additionalContentLayout;

    /**
     * Layers registered through addLayer, without duplicates. Their total item count decides
     * whether the settings menu item is visible, and the list is passed to the settings screens.
     */
    private List<MapLayer> overlays;

    /**
     * Provider and offsets are handed to each flyout shown through showFlyout, and to the flyout
     * manager if one already exists when they are set.
     */
    protected LocationSelectionListener locationProvider;
    protected int offsetX;
    protected int offsetY;

    private SelectionManager selectionManager;
    protected LocationManager locationManager;
    private MapStatusManager mapStatusManager;
    private MobilityMapShortcutManager shortcutManager;
    private IndoorMapLevelManager indoorLevelManager;

    private LocationObserver locationObserver;
    private MapHintManager mapHintManager;

    /**
     * Preview state is recorded even before the view exists, so that onCreateView can call
     * enablePreviewMode again once it has found the click receiver view.
     */
    private String contentDescription;
    private View previewClickReceiver;
    private View.OnClickListener previewClickListener;
    private boolean previewModeEnabled = false;

    /**
     * Starts from the global config; it is pushed to the component as an inverted lock flag on
     * every resume and on every setNavigationEnabled call.
     */
    private boolean navigationEnabled = MainConfig.instance.isMapNavigationEnabled();
    private BasicMapHeaderView headerView;
    private BasicMapFooterView footerView;

    /**
     * Last padding accepted by setMapPadding. If that call came before the root view existed,
     * pendingPadding makes onCreateView apply these values once and then clears the flag.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean paddingEnabled = true; // Allow (dis-)abling of map padding
    private boolean pendingPadding = false;

    /**
     * Set by showLegacyItem and passed to each ClassicLocationFlyout created when a location is
     * selected.
     */
    @Deprecated
    Route legacyMapItem;

    private MenuItem settingsMenuItem;
    private MenuItem markPositionMenuItem;

    /**
     * Flyout requested through showFlyout while no flyout manager existed; onCreateView shows it
     * right after it creates the manager.
     */
    private MapFlyout pendingFlyout;
    private int headerLayoutRes = 0;
    private int footerLayoutRes = 0;

    /**
     * Passed to each LocationFlyout created when a location is selected.
     */
    int flyoutOffset;

    /**
     * The views are stored before initialize runs, because initialize reads contentView to find
     * the live button and the floor chooser.
     */
    public BasicMapScreen(String title, TalnolorApp2 app, BaseScreen fallbackScreen, BasicMapContent content, BasicMapHeaderView header, BasicMapFooterView footer) {
        super(app);

        this.contentView = content;
        headerView = header;
        footerView = footer;

        // This overrides even a non-null title, so the config loaded is the one for the test
        // title.
        if (uiTestMode) {
            title = "mobilitymap_ui_test";
        }

        // A null title loads the config for "default"; the same string is then compared with
        // "preview" in initialize.
        initialize(title != null ? title : "default", fallbackScreen);
    }

    /**
     * Creates a map screen.
     */
    public BasicMapScreen(TalnolorApp2 app, BaseScreen fallbackScreen) {
        this(null, app, fallbackScreen);
    }

    /**
     * Creates a map screen.
     */
    public BasicMapScreen(String title, TalnolorApp2 app, BaseScreen fallbackScreen) {
        // Delegates with a DefaultMapContent built from the app context and with no header or
        // footer view.
        this(title, app, fallbackScreen, new DefaultMapContent(app.getContext()), null, null);
    }

    /**
     * Order matters here: the config must be loaded before the menu items, the map component and
     * the managers read it, and mapComponent must exist before the mode, selection and location
     * managers receive it.
     */
    private void initialize(String title, BaseScreen fallbackScreen) {
        mapConfig = MapConfig.get(getContext(), title);

        this.fallbackScreen = fallbackScreen;

        // initialize settings
        mapSettings = new MapSettings(mapConfig);
        MapModelRegistry.getInstance().prepare();

        expandFlyout = mapConfig.isExpandFlyout();

        // The lambda calls handleBack each time, so the flyout state is read when back is pressed
        // rather than when the action is set.
        setBackAction(() -> handleBack());

        setupMenu();
        // Optional search function
        if (mapConfig.isLocationSearchEnabled()) {
            addMenuItem(de.talnolor.common.R.string.haf_action_location_search, de.talnolor.android.R.drawable.haf_action_search, 5, () -> openLocationSearch());
        }

        // The settings item is always added; updateSettingsMenuItem and hideSettingsMenuItem later
        // decide whether it is visible.
        settingsMenuItem = addMenuItem(de.talnolor.common.R.string.haf_action_settings, de.talnolor.android.R.drawable.haf_action_settings, 0, this::openSettings);

        if (mapConfig.isMarkPositionEnabled()) {
            markPositionMenuItem = addMenuItem(de.talnolor.common.R.string.haf_action_mark_position, de.talnolor.android.R.drawable.haf_action_location, 10, () -> markPosition());
        }

        mapComponent = MapComponentFactory.getInstance().createMapComponent(getContext(), mapConfig);
        // Component events go to ScreenLocationListener, which acts on the screen and then
        // forwards them to locationListeners; that list is created on the next line, before any
        // event can arrive.
        mapComponent.setLocationListener(new ScreenLocationListener());
        locationListeners = new ListenerList<>();
        mapEventListeners = new ListenerList<>();
        overlays = new LinkedList<>();
        modeSwitcher = new ModeSwitcher();
        mapModeManager = new MapModeManager(getContext(), this, mapComponent, modeSwitcher);

        locationObserver = new LocationObserver(getContext(), this);

        // With a null contentView there is no lookup, and the selection manager receives a null
        // button; a view with this id is cast to LiveMapButton.
        LiveMapButton liveButton = contentView != null ? (LiveMapButton) contentView.findViewById(de.talnolor.common.R.id.button_map_live_map) : null;
        if (liveButton != null) {
            liveButton.setMapScreen(this);
        }

        selectionManager = new SelectionManager(this, app, mapComponent, liveButton);
        locationManager = new LocationManager(getContext(), mapComponent);
        shortcutManager = new MobilityMapShortcutManager(app, mapConfig, this, mapSettings);

        // A screen titled "preview" gets no floor chooser and no indoor level manager, so later
        // code checks both for null. For other titles, initFloorChooser requires a contentView
        // that holds the floor chooser view.
        if (!title.equals("preview")) {
            initFloorChooser();

            indoorLevelManager = new IndoorMapLevelManager(this, shortcutManager, this);
        }

        mapStatusManager = new MapStatusManager(mapConfig, this);
        mapHintManager = new MapHintManager(getContext());
    }

    /**
     * Looks up the location at the current map center on a background thread, with zoomToResult
     * set and openFlyout cleared; the result is handed to LookupResultRunnable on the main looper.
     */
    private void markPosition() {
        new LocationLookupThread(mapComponent.getCenter(), true).start();
    }

    /**
     * Destroys the map component when the screen object is collected; onDestroy destroys it only
     * when the config asks for release on destroy.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if (mapComponent != null) {
            mapComponent.destroy();
        }
    }

    /**
     * Builds the view tree only on the first call. Later calls reuse rootView after removing it
     * from its old parent, because an Android view can have only one parent. Mode, flyout restore,
     * pending padding and the status refresh run on every call.
     */
    @Override
    public View onCreateView (final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the observer first avoids a second registration when the view is created again
        // for the same screen.
        app.getLocationTracker().removeObserver(locationObserver);
        app.getLocationTracker().addObserver(locationObserver);

        if (rootView == null) {
            // The preview layout is chosen by the config id, not by the title that initialize
            // checked.
            rootView = (ViewGroup) inflater.inflate("preview".equals(mapConfig.getId()) ? de.talnolor.android.R.layout.haf_screen_map_preview : de.talnolor.android.R.layout.haf_screen_map, container, false);

            // inject header layout if set
            ViewStub headerStub = rootView.findViewById(de.talnolor.common.R.id.stub_map_header);
            // A header layout resource takes precedence: the stub is inflated, and its root must
            // be a BasicMapHeaderView, otherwise an IllegalArgumentException is thrown. Without
            // one, a header view instance takes the stub's place.
            if (headerLayoutRes != 0) {
                headerStub.setLayoutResource(headerLayoutRes);
                View headerView = headerStub.inflate();
                if (headerView instanceof BasicMapHeaderView) {
                    this.headerView = (BasicMapHeaderView) headerView;
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (headerView != null) {
                // The instance may still be attached from an earlier layout, and ViewGroup.addView
                // throws for a child that already has a parent.
                if (headerView.getParent() != null) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }

                ViewGroup headerStubParent = ((ViewGroup) headerStub.getParent());

                // Inserting at the stub's index with the stub's layout params puts the header
                // exactly where the stub was among its siblings.
                int index = headerStubParent.indexOfChild(headerStub);
                headerStubParent.removeView(headerStub);
                headerStubParent.addView(headerView, index, headerStub.getLayoutParams());
            }

            // With neither a layout resource nor an instance, the stub stays uninflated and
            // nothing is tagged.
            if (headerView != null) {
                headerView.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_header));
            }

            // inject footer layout if set
            ViewStub footerStub = rootView.findViewById(de.talnolor.common.R.id.stub_map_footer);
            // Same rules as for the header: the resource wins, its root must be a
            // BasicMapFooterView, otherwise the instance replaces the stub in place.
            if (footerLayoutRes != 0) {
                footerStub.setLayoutResource(footerLayoutRes);
                View footerView = footerStub.inflate();
                if (footerView instanceof BasicMapFooterView) {
                    this.footerView = (BasicMapFooterView) footerView;
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (footerView != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }

                ViewGroup footerStubParent = ((ViewGroup) footerStub.getParent());

                int index = footerStubParent.indexOfChild(footerStub);
                footerStubParent.removeView(footerStub);
                footerStubParent.addView(footerView, index, footerStub.getLayoutParams());
            }

            if (footerView != null) {
                footerView.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_footer));
            }

            ViewStub contentStub = rootView.findViewById(de.talnolor.common.R.id.stub_map_content);

            // Same placement rules for the content, except that setup is also called on both
            // paths, wiring the content to this screen, the mode manager and the config.
            if (contentLayoutRes != 0) {
                contentStub.setLayoutResource(contentLayoutRes);
                View contentView = contentStub.inflate();

                if (contentView instanceof BasicMapContent) {
                    this.contentView = (BasicMapContent) contentView;
                    this.contentView.setup(this, mapModeManager, mapConfig);
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (contentView != null) {

                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }

                ViewGroup contentStubParent = ((ViewGroup) contentStub.getParent());

                int index = contentStubParent.indexOfChild(contentStub);
                contentStubParent.removeView(contentStub);
                contentStubParent.addView(contentView, index, contentStub.getLayoutParams());

                contentView.setup(this, mapModeManager, mapConfig);
            }

            if (contentView != null) {
                contentView.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_content));
            }

            // Only non-preview configs get a flyout manager; every flyout method checks it for
            // null.
            if (!"preview".equals(mapConfig.getId())) {
                flyoutManager = new FlyoutManager(rootView, true, this);
            }

            // A flyout requested before the manager existed is shown now that the manager can
            // display it.
            if (pendingFlyout != null) {
                showFlyout(pendingFlyout);
            }

            loadingIndicator = rootView.findViewById(de.talnolor.common.R.id.view_map_loading_indicator);
            shortcutView = rootView.findViewById(de.talnolor.common.R.id.view_map_fastselector);

            // The shortcut view is optional in the layout; when present it is driven by the
            // shortcut manager from initialize.
            if (shortcutView != null) {
                shortcutView.setManager(shortcutManager);
            }

            additionalContentLayout = rootView.findViewById(de.talnolor.common.R.id.view_map_additional_content);
            previewClickReceiver = rootView.findViewById(de.talnolor.common.R.id.view_map_preview_mode_click_receiver);

            // Reapplies preview mode requested before the view existed; the click receiver and the
            // views to hide can be found only now.
            if (previewModeEnabled) {
                enablePreviewMode(previewClickListener, contentDescription);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Runs on every call, so the container shows the list or the map according to the current
        // mode; with no map mode set, the map is shown.
        if (isSystemListMode()) {
            modeSwitcher.showList();
        } else {
            modeSwitcher.showMap();
        }

        if (flyoutManager != null) {
            flyoutManager.restore();
        }

        // The stored values are applied now that rootView exists; the flag is cleared afterwards
        // whether or not it was set.
        if (pendingPadding) {
            setMapPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        pendingPadding = false;

        // Activated only when content exists; onDestroyView deactivates it again.
        if (contentView != null) {
            mapModeManager.setActive(true);
        }

        mapStatusManager.refresh();

        return rootView;
    }

    /**
     * True only when a map mode is set and its system-list flag is Boolean.TRUE; a null flag
     * counts as false.
     */
    private boolean isSystemListMode() {
        return mapSettings.getMapMode() != null && Boolean.TRUE.equals(mapSettings.getMapMode().getSystemModeList());
    }

    /**
     * Listeners receive ONDESTROY after the base class has run. The selection manager and the
     * component are released only when the config sets release-on-destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchMapEvent(LifecycleEvent.State.ONDESTROY);

        app.getLocationTracker().removeObserver(locationObserver);

        if (selectionManager != null && mapConfig.isReleaseOnDestroy()) {
            selectionManager.release();
        }

        if (mapComponent != null && mapConfig.isReleaseOnDestroy()) {
            mapComponent.destroy();
        }
    }

    /**
     * Removes whichever fragment the container holds for the current mode, so the next
     * onCreateView starts with an empty container. commitAllowingStateLoss does not throw if the
     * state was already saved, and executePendingTransactions carries out the removal at once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mapModeManager.setActive(false);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        androidx.fragment.app.Fragment fragment = isSystemListMode() ? listModeView : mapComponent.getFragment();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        // Detaching the root lets the next onCreateView add the same tree to a new container.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dispatchMapEvent(LifecycleEvent.State.DETACH);
    }

    /**
     * The hint manager is detached on pause and attached again to the loading indicator on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        dispatchMapEvent(LifecycleEvent.State.PAUSE);

        mapHintManager.detach();
    }

    /**
     * On each resume, the navigation lock and the map-only views are applied again, because the
     * component's display mode may have changed while the screen was paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        dispatchMapEvent(LifecycleEvent.State.RESUME);

        mapHintManager.attach(loadingIndicator);

        mapComponent.setNavigationLocked(!navigationEnabled);

        updateMapLayout();
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(flyoutManager != null) {
            flyoutManager.onConfigurationChanged();
        }
    }

    /**
     * Shows or hides the map-only views depending on the display mode and styles the list container.
     */
    private void updateMapLayout() {
        int mode = mapComponent.getDisplayMode();
        // display mode 0 is the map
        boolean isMapMode = mode == 0;

        ViewUtils.setVisible(additionalContentLayout, isMapMode);
        // The shortcut view appears only in map mode, and only when it has shortcuts to show.
        ViewUtils.setVisible(shortcutView, isMapMode && shortcutView != null && shortcutView.hasShortcuts());
        ViewUtils.setVisible(contentView, isMapMode);

        // Outside map mode, the innermost view of the fragment container is styled as a padded
        // content panel.
        if (!isMapMode) {
            View fragmentContainer = rootView.findViewById(de.talnolor.common.R.id.frag_map_container);

            // Descends through nested FrameLayouts by first child until a view that is not a
            // FrameLayout is reached; for example, container FrameLayout, inner FrameLayout,
            // LinearLayout stops at the LinearLayout.
            while (fragmentContainer instanceof FrameLayout) {
                fragmentContainer = ((ViewGroup) fragmentContainer).getChildAt(0);
            }

            // Styling happens only when that innermost view is a LinearLayout; its layout params
            // are cast to FrameLayout.LayoutParams, which holds when it was reached as the child
            // of a FrameLayout. The top margin and the inner padding both use the same medium
            // dimension.
            if (fragmentContainer instanceof LinearLayout) {
                int fragmentContainerPadding = getContext().getResources().getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium);
                int fragmentViewPadding = getContext().getResources().getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium);

                ((FrameLayout.LayoutParams) fragmentContainer.getLayoutParams()).setMargins(0, fragmentContainerPadding, 0, 0);

                ((LinearLayout) fragmentContainer).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                fragmentContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), de.talnolor.style.R.color.haf_background_content));
                fragmentContainer.setPadding(fragmentViewPadding, fragmentViewPadding, fragmentViewPadding, fragmentViewPadding);

                fragmentContainer.requestLayout();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        dispatchMapEvent(LifecycleEvent.State.START);

        if (contentView != null) {
            contentView.start();
        }
    }

    @Override
    public void onShown() {
        super.onShown();

        // Only three config ids send a screen-tracking event; any other id sends none.
        String type = mapConfig.getId();

        if ("mobilitymap".equals(type)) {
            Tracker.trackScreen(getActivity(), "mobilitymap-main");
        } else if ("trafficnews".equals(type)) {
            Tracker.trackScreen(getActivity(), "trafficnews-main");
        } else if ("livemap".equals(type)) {
            Tracker.trackScreen(getActivity(), "livemap-main");
        }
    }

    @Override
    protected ScreenTrackingInfo getTrackingInfo() {
        // Reports MOBILITY_MAP only when both the config id and the host module are "mobilitymap";
        // otherwise it returns null.
        if ("mobilitymap".equals(mapConfig.getId()) && "mobilitymap".equals(getScreenHost().getModuleId())) {
            return new ScreenTrackingInfo(ScreenType.MOBILITY_MAP);
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();

        dispatchMapEvent(LifecycleEvent.State.STOP);

        if (contentView != null) {
            contentView.stop();
        }
    }

    /**
     * Does nothing when the screen is not attached, since getChildFragmentManager throws before
     * attachment. replace swaps out whatever the container holds, and executePendingTransactions
     * makes the swap finish before the caller reads the container.
     */
    private void showFragment(androidx.fragment.app.Fragment fragment) {
        if (!isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(de.talnolor.common.R.id.frag_map_container, fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * get the map configuration.
     *
     * @return the map config
     */
    public MapConfig getMapConfig() {
        return mapConfig;
    }

    /**
     * Add map listener
     *
     * @param listener the listener to add
     */
    public synchronized void addMapListener(MapListener listener) {
        mapComponent.addMapListener(listener);

        if (contentView != null) {
            listener.attachTo(contentView.getMapContainer());
        }
    }

    /**
     * Remove map listener
     *
     * @param listener should be the same instance than that added
     */
    public synchronized void removeMapListener(MapListener listener) {
        mapComponent.removeMapListener(listener);

        if (contentView != null) {
            listener.detachFrom(contentView.getMapContainer());
        }
    }

    /**
     * Hands the listener to the component's showOverlay; the screen keeps no record of it.
     */
    public synchronized void showOverlay(MapListener layer) {
        mapComponent.showOverlay(layer);
    }

    /**
     * get the selection manager
     *
     * @return selectionManager
     */
    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    /**
     * Only registers the listener with the component, without attaching it to the content's map
     * container as addMapListener does.
     */
    public void zoomToOverlay(MapListener layer) {
        mapComponent.addMapListener(layer);
    }

    public void removeOverlay(MapListener layer) {
        mapComponent.removeMapListener(layer);
    }

    /**
     * Show a single location
     */
    public MapOverlay showLocation(LocationItem location) {
        return showLocation(location, false);
    }

    /**
     * Show a single location
     *
     * @param singleSelectionPin if true, the location is not passed to the selection manager
     */
    public MapOverlay showLocation(LocationItem location, boolean singleSelectionPin) {
        // The overlay gets a handler without a journey, so once ready it is fitted with
        // stick-to-bounds. Unless singleSelectionPin is set, the selection manager receives it
        // with a null connection and this location.
        MapOverlay overlay = MapOverlayFactory.create(getContext(), location, new BasicMapScreen.OverlayHandler(), singleSelectionPin);
        mapComponent.addOverlay(overlay);

        if (!singleSelectionPin) {
            selectionManager.setSelection(null, location, overlay);
        }

        return overlay;
    }

    public boolean hasSelection() {
        return selectionManager.hasSelection();
    }

    /**
     * Show a connection
     */
    public MapOverlay showConnection(ConnectionList connection) {
        return showConnection(connection, null);
    }

    public MapOverlay showConnection(ConnectionList connection, Journey selectedJourney) {
        // The handler keeps selectedJourney only if it is a JourneyLeg, so that onOverlayReady
        // fits the camera to that leg instead of to the whole connection.
        MapOverlay overlay = MapOverlayFactory.create(getContext(), connection, createMapListener(selectedJourney));
        mapComponent.addOverlay(overlay);

        // Null on preview screens, where no indoor levels are tracked.
        if (indoorLevelManager != null) {
            indoorLevelManager.setOverlay(overlay);
        }

        selectionManager.setSelection(connection, null, overlay);

        return overlay;
    }

    /**
     * Any journey that is not a JourneyLeg, including null, yields a handler without a journey.
     * Subclasses can override this to supply their own handler.
     */
    protected BasicMapScreen.OverlayHandler createMapListener(Journey selectedJourney) {
        return new BasicMapScreen.OverlayHandler(selectedJourney instanceof JourneyLeg ? selectedJourney : null);
    }

    /**
     * Show a place on the map with {@link ShowMode#NORMAL}.
     */
    public MapOverlay showPlace(StationTableQuery place) {
        return showPlace(place, ShowMode.NORMAL);
    }

    public MapOverlay showPlace(StationTableQuery place, ShowMode showMode) {
        MapOverlay overlay = MapOverlayFactory.create(getContext(), place, showMode, new BasicMapScreen.OverlayHandler());
        mapComponent.addOverlay(overlay);
        return overlay;
    }

    /**
     * Show locations on the map.
     */
    public MapOverlay showLocations(List<MapItem> locations) {
        MapOverlay overlay = MapOverlayFactory.create(getContext(), locations, new BasicMapScreen.OverlayHandler());
        mapComponent.addOverlay(overlay);
        return overlay;
    }

    /**
     * Show locations on the map.
     */
    public MapOverlay showLocations(Vector<MapElement> locations) {
        MapOverlay overlay = MapOverlayFactory.create(getContext(), locations, new BasicMapScreen.OverlayHandler());
        mapComponent.addOverlay(overlay);
        return overlay;
    }

    /**
     * Show a legacy map item on the map.
     */
    @Deprecated
    public MapOverlay showLegacyItem(Route route) {
        // The route is stored even when it is null, so later classic flyouts receive null; in that
        // case no overlay is created and null is returned.
        this.legacyMapItem = route;

        if (legacyMapItem == null) {
            return null;
        }

        MapOverlay overlay = MapOverlayFactory.create(getContext(), route, new BasicMapScreen.OverlayHandler());
        mapComponent.addOverlay(overlay);

        return overlay;
    }

    /**
     * Add a layer with geo-coordinate basis to the map.
     *
     * @return the given layer
     */
    public MapOverlay addMapLayerOverlay(MapOverlay layer) {
        // A null layer is ignored and returned unchanged.
        if (layer != null) {
            mapComponent.addOverlay(layer);
        }
        return layer;
    }

    /**
     * Removes a displayed layer from the map.
     */
    public void removeOverlayLayer(MapOverlay layer) {
        // The indoor level overlay is cleared whatever layer is removed. The location-manager
        // coordinate is cleared only when the removed layer is a PlaceOverlay.
        mapComponent.removeOverlay(layer);

        if (indoorLevelManager != null) {
            indoorLevelManager.setOverlay(null);
        }

        // if no overlay is left, the selection is reset
        if(mapComponent.getOverlayCount() == 0){
            selectionManager.setSelection(null, null, null);
        }

        if (layer instanceof PlaceOverlay) {
            if (locationManager != null) {
                locationManager.selectCoordinate((GeoPoint) null);
            }
        }
    }

    /**
     * Moves the map so that the paths and locations of the given overlay are visible.
     */
    public void fitOverlay(MapOverlay overlay) {
        fitOverlay(overlay, false);
    }

    /**
     * Moves the map so that the paths and locations of the given overlay are visible.
     *
     * @param doStickToBounds shall the map location stick to bounds
     */
    public void fitOverlay(MapOverlay overlay, boolean doStickToBounds) {
        fitOverlay(overlay, doStickToBounds, null);
    }

    public void fitOverlay(MapOverlay overlay, boolean doStickToBounds, Integer padding) {
        // Collects every path point of each item group plus one point per element; for example,
        // two groups of three points and one element give seven points.
        List<GeoPoint> geoPoinList = new LinkedList<>();

        // ___ add paths _______
        for (MapItemGroup layer : overlay.getItemGroups()) {
            geoPoinList.addAll(layer.getGeoPoints());
        }

        // ___ add locations ___
        for (MapElement item : overlay.getElements()) {
            geoPoinList.add(item.getLocation().getGeoPoint());
        }

        // An overlay with no groups and no elements yields an empty array, which moveCamera
        // ignores. A single point goes through the inside-map check in moveCamera, and a null
        // padding is passed on as it is.
        moveCamera(new MapRequest().setZoom(14.5f).setStickToBounds(doStickToBounds).setPoints(geoPoinList.toArray(new GeoPoint[geoPoinList.size()])).setPadding(padding));
    }


    /**
     * Moves the map to the configured initial area with all content included.
     */
    public void zoomToAllContent() {
        // includeAll is combined with the initial bounds from applyInitialBounds, so the move
        // covers the configured area as well as the content.
        MapRequest mapRequest = new MapRequest().setIncludeAll(true);

        applyInitialBounds(mapRequest);
        moveCamera(mapRequest);
    }

    public void showArea(MapRequest mapRequest) {
        moveCamera(mapRequest);
    }

    public void zoomToInitialArea(){
        MapRequest mapRequest = new MapRequest();

        // With neither a config bounding box nor all four LOCATION keys, applyInitialBounds leaves
        // the request untouched; the move happens only when the request then carries points.
        applyInitialBounds(mapRequest);

        if(mapRequest.getPoints() != null) {
            moveCamera(mapRequest);
        }
    }

    /**
     * The map config's initial box takes precedence. The global keys are used only without it, and
     * only when all four exist, with (LAT1, LON1) and (LAT2, LON2) as the two corners.
     */
    private void applyInitialBounds(MapRequest mapRequest) {
        // Bounding box from the map configuration
        if (mapConfig.getInitialBoundingBox() != null) {
            BoundingBox box = mapConfig.getInitialBoundingBox();

            mapRequest.setBounds(new GeoPoint(box.getMinLatitude(), box.getMinLongitude()),
                    new GeoPoint(box.getMaxLatitude(), box.getMaxLongitude()));
            return;
        }

        MainConfig config = MainConfig.instance;

        if (config.has("LOCATION_LAT1") && config.has("LOCATION_LAT2") && config.has("LOCATION_LON1") && config.has("LOCATION_LON2")) {
            int lat1 = config.getInt("LOCATION_LAT1", Integer.MAX_VALUE);
            int lat2 = config.getInt("LOCATION_LAT2", Integer.MIN_VALUE);

            int lon1 = config.getInt("LOCATION_LON1", Integer.MAX_VALUE);
            int lon2 = config.getInt("LOCATION_LON2", Integer.MIN_VALUE);

            mapRequest.setBounds(new GeoPoint(lat1, lon1), new GeoPoint(lat2, lon2));
        }
    }

    /**
     * Requests without points are ignored. Two or more points are always posted; a single point is
     * posted only when GeoUtils puts it inside the configured map, otherwise a notification is
     * shown and the camera stays. Posting to the main looper lets background threads call this,
     * and the move runs after the current main-thread work.
     */
    public void moveCamera(MapRequest request) {
        if (request.getPoints() != null && request.getPoints().length > 0) {

            if (request.getPoints().length > 1 || GeoUtils.isInsideMap(request.getPoints()[0], mapConfig)) {
                new Handler(Looper.getMainLooper()).post(() -> applyCamera(request));
            } else if (request.getPoints().length == 1) {
                showNotification(de.talnolor.common.R.string.haf_map_notification_position_outside);
            }

        }
    }

    /**
     * The request padding is stored in the map settings before the move; when list mode is active,
     * the list view receives the same request.
     */
    private void applyCamera(MapRequest mapRequest) {
        getMapSettings().setPadding(mapRequest.getPadding());
        mapComponent.moveCamera(mapRequest);
        if (listModeView != null) {
            listModeView.moveCamera(mapRequest);
        }

    }

    /** Applies the request to {@link #moveCamera(MapRequest)} and shows the walk flyout for the given leg if applicable.
     * @param leg optional, can be null
     */
    public void showJourneyArea(MapRequest request, Journey leg) {
        // The camera move is posted while the flyout is shown right away; a leg that is not a walk
        // leg only moves the camera.
        moveCamera(request);

        showWalkFlyout(leg);
    }

    /**
     * One LifecycleEvent is created per dispatch and passed to every registered event listener
     * through MapEventNotifier.
     */
    private void dispatchMapEvent(LifecycleEvent.State eventType) {
        LifecycleEvent event = new LifecycleEvent(eventType);

        mapEventListeners.forEach(new MapEventNotifier(this, event));
    }

    public void addMapEventListener(MapEventListener listener) {
        mapEventListeners.add(listener);
    }

    public void addLocationListener(LocationListener l) {
        locationListeners.add(l);
    }

    /**
     * Requires a non-null contentView holding a FloorChooserView with this id; the screen itself
     * is passed as the chooser's second setup argument.
     */
    private void initFloorChooser() {
        floorChooser = (FloorChooserView) contentView.findViewById(de.talnolor.common.R.id.view_map_floor_chooser);
        floorChooserModel = new FloorChooserModel();

        floorChooser.setup(floorChooserModel, this);
    }

    public FloorChooserModel getFloorChooserModel() {
        return floorChooserModel;
    }

    /**
     * On preview screens floorChooser is null, and adding or removing listeners has no effect.
     */
    public void addFloorChangeListener(FloorChooserView.FloorChangeListener listener) {
        if (floorChooser != null) {
            floorChooser.addFloorChangeListener(listener);
        }
    }

    public void removeFloorChangeListener(FloorChooserView.FloorChangeListener listener) {
        if (floorChooser != null) {
            floorChooser.removeFloorChangeListener(listener);
        }
    }

    /**
     * Duplicates by equals are ignored, but the settings item is recomputed in either case.
     */
    public void addLayer(MapLayer layer) {
        if (!overlays.contains(layer)) {
            overlays.add(layer);
        }
        updateSettingsMenuItem();
    }

    /**
     * Removes the given location listener.
     */
    public void removeLocationListener(LocationListener l) {
        locationListeners.remove(l);
    }

    /**
     * A flyout manager created later does not receive these values here, but showFlyout still
     * passes them to each flyout.
     */
    public void setLocationProvider(LocationSelectionListener locationProvider, int offsetX, int offsetY) {
        this.locationProvider = locationProvider;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        if (flyoutManager != null) {
            flyoutManager.setLocationProvider(this.locationProvider, this.offsetX, this.offsetY);
        }
    }

    /**
     * Ensure that only one flyout is active at a single time on top of the map
     *
     * @param flyout the flyout to show, or null to close the current one
     */
    public void showFlyout(MapFlyout flyout) {
        if (flyoutManager != null && flyout != null) {
            flyout.setLocationProvider(locationProvider, offsetX, offsetY);
            flyoutManager.showFlyout(flyout);

            if (expandFlyout) {
                flyoutManager.setState(FlyoutManager.FlyoutState.EXPANDED);
            }
        } else if (flyoutManager != null) {
            flyoutManager.setState(FlyoutManager.FlyoutState.CLOSED);

            // reset location
            locationManager.selectLocation((StationTableQuery)null);
            locationManager.selectCoordinate((GeoPoint)null);
        } else {
            pendingFlyout = flyout;
        }
    }

    /**
     * Sets a new FlyoutState.
     *
     * @param state The FlyoutState to set.
     */
    public void setFlyoutState(FlyoutManager.FlyoutState state) {
        if (flyoutManager != null) {
            flyoutManager.setState(state);
        }
    }

    /**
     * Returns the Flyout type. If there is no flyout manager, FlyoutType.NONE will be returned.
     *
     * @return The FlyoutType of the active flyout
     */
    public TalnolorDataTypes.FlyoutType getFlyoutType() {
        return (flyoutManager == null) ? TalnolorDataTypes.FlyoutType.NONE : flyoutManager.getFlyoutType();
    }

    public boolean isZoneMode() {
        return selectionManager.isZoneMode();
    }

    /**
     * The state is set first so that updateSettingsMenuItem sees it, and only then is zone mode
     * applied to the map.
     */
    public void setZoneMode(boolean zoneMode) {
        selectionManager.setZoneMode(zoneMode);

        updateSettingsMenuItem();

        selectionManager.applyZoneMode(zoneMode);
    }

    /**
     * Returns the map settings.
     */
    public MapSettings getMapSettings() {
        return mapSettings;
    }

    /**
     * Moves the map back into the configured bounding box when the given points leave it.
     *
     * @param points
     * @param zoom
     */
    private void zoomToPoints(GeoPoint[] points, float zoom) {
        // Runs only for two or more points with a restriction box, and looks at the first two
        // points only, as the corners of the visible area. Box coordinates are truncated to int to
        // match GeoPoint.
        if (points != null && points.length > 1 && mapConfig.getRestrictionBoundingBox() != null) {
            BoundingBox bBox = mapConfig.getRestrictionBoundingBox();
            int cMinLat = bBox.getMinLatitude().intValue();
            int cMaxLat = bBox.getMaxLatitude().intValue();
            int cMinLon = bBox.getMinLongitude().intValue();
            int cMaxLon = bBox.getMaxLongitude().intValue();
            int cLatSpan = cMaxLat - cMinLat;
            int cLonSpan = cMaxLon - cMinLon;

            int minLat = Math.min(points[0].getLatitude(), points[1].getLatitude());
            int maxLat = Math.max(points[0].getLatitude(), points[1].getLatitude());

            int minLon = Math.min(points[0].getLongitude(), points[1].getLongitude());
            int maxLon = Math.max(points[0].getLongitude(), points[1].getLongitude());

            int latSpan = maxLat - minLat;
            int lonSpan = maxLon - minLon;

            boolean doReset = false;
            // Case one: the visible area is more than twice the box in both spans, as when zoomed
            // far out. For example, with a box 1000 by 1000 and a view 2400 by 2400, 1200 exceeds
            // 1000 on both axes, so the view is reset.
            if (latSpan / 2 > cLatSpan && lonSpan / 2 > cLonSpan) {
                // With the OSM map style, the view centers on the box midpoint at one zoom step
                // closer; with any other style, it fits the box corners.
                if ("OSM".equals(MainConfig.instance.getString("MAP_STYLE", "GOOGLE"))) {
                    moveCamera(new MapRequest().setPoints(new GeoPoint[]{new GeoPoint((cMaxLat + cMinLat) / 2, (cMaxLon + cMinLon) / 2)}).setZoom(zoom + 1));
                } else {
                    moveCamera(new MapRequest().setBounds(new GeoPoint(cMinLat, cMinLon), new GeoPoint(cMaxLat, cMaxLon)));
                }

                doReset = true;
            } else if (maxLat < cMinLat || minLat > cMaxLat || maxLon < cMinLon || minLon > cMaxLon) {
                doReset = true;

                int centerLat = minLat + latSpan / 2;
                int centerLon = minLon + lonSpan / 2;

                // Each coordinate of the view center that is outside the box is pulled inside, a
                // tenth of the visible span in from the edge it crossed. For example, box latitude
                // 0 to 1000 with the view at 2000 to 2400 gives center 2200, moved to 1000 minus
                // 40, which is 960.
                if (centerLat < cMinLat) {
                    centerLat = cMinLat + latSpan / 10;
                }
                if (centerLat > cMaxLat) {
                    centerLat = cMaxLat - latSpan / 10;
                }
                if (centerLon < cMinLon) {
                    centerLon = cMinLon + lonSpan / 10;
                }
                if (centerLon > cMaxLon) {
                    centerLon = cMaxLon - lonSpan / 10;
                }

                // Moves only if clamping changed the center. This call goes to the component
                // directly, skipping the posting and the inside-map check in moveCamera.
                if (centerLat != minLat + latSpan / 2 || centerLon != minLon + lonSpan / 2) {
                    mapComponent.moveCamera(new MapRequest().setPoints(new GeoPoint[]{new GeoPoint(centerLat, centerLon)}).setZoom(zoom).setStickToBounds(false));
                } else {
                    doReset = false;
                }
            }

            // Either case that moved the map also shows a notification that the view was reset to
            // the area.
            if (doReset) {
                showNotification(de.talnolor.common.R.string.haf_map_reset_to_area);
            }
        }
    }

    /**
     * Disabling map padding might be needed in basic, but large embedder configurations.
     *
     * @param enabled True to enable (default state), else disable padding.
     */
    public void setPaddingEnabled(boolean enabled) {
        this.paddingEnabled = enabled;
    }

    /**
     * The other three sides keep their last stored values, which are 0 until padding has been set.
     */
    public void setMapPaddingTop(int top) {
        setMapPadding(this.paddingLeft, top, this.paddingRight, this.paddingBottom);
    }

    public void setMapPadding(int padLeft, int padTop, int padRight, int padBottom) {
        // While padding is disabled, calls are dropped entirely; the values are not even stored
        // for later.
        if(!this.paddingEnabled) {
            return;
        }
        
        this.paddingLeft = padLeft;
        this.paddingTop = padTop;
        this.paddingRight = padRight;
        this.paddingBottom = padBottom;

        // Before the view exists, the values are only stored and onCreateView applies them;
        // afterwards they go to the component and, through ViewPadding, to the root view.
        if (rootView == null) {
            pendingPadding = true;
        } else {
            mapComponent.setPadding(padLeft, padTop, padRight, padBottom);
            ViewPadding padding = new ViewPadding(rootView);
            padding.apply(padLeft, padTop, padRight, padBottom);
        }
    }

    /**
     * Enables navigation with controls on the map
     */
    public void setNavigationEnabled(boolean enable) {
        // Also applied to the component on each resume, so the choice survives a pause.
        navigationEnabled = enable;
        mapComponent.setNavigationLocked(!navigationEnabled);
    }

    /**
     * Get state of navigation with controls on the map
     */
    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    public void showNotification(int messageId) {
        mapHintManager.showHint(TalnolorDataTypes.MapHintType.NOTIFICATION, messageId);
    }

    public void showLoadingIndicator(int messageId) {
        mapHintManager.showHint(TalnolorDataTypes.MapHintType.LOADING_INDICATOR, messageId);
    }

    public void showHint(int messageId, Runnable dismissRunnable) {
        mapHintManager.showHint(messageId, dismissRunnable);
    }

    public void enablePreviewMode(View.OnClickListener listener) {
        // Uses the map module's description string as the default content description.
        String description = getContext().getResources().getString(de.talnolor.common.R.string.haf_descr_home_module_map);

        enablePreviewMode(listener, description);
    }

    /**
     * Enables the preview mode for the map. Children will be hidden and only one click listener will be active.
     *
     * @param listener
     */
    public void enablePreviewMode(View.OnClickListener listener, String contentDescription) {
        // The flag, listener and description are stored first, so a call made before the view
        // exists still takes effect when onCreateView calls this again. Each view lookup below is
        // null-checked for the same reason.
        previewModeEnabled = true;

        this.previewClickListener = listener;

        if (previewClickReceiver != null) {
            previewClickReceiver.setOnClickListener(listener);
            previewClickReceiver.setClickable(true);
        }

        setPreviewContentDescription(contentDescription);

        // Hides header, footer, content, the additional layout, the shortcut view and the flyout,
        // leaving the map and the click receiver.
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }

        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        if (additionalContentLayout != null) {
            additionalContentLayout.setVisibility(View.GONE);
        }

        if (rootView != null) {
            View mfs = rootView.findViewById(de.talnolor.common.R.id.view_map_fastselector);
            if (mfs != null) {
                mfs.setVisibility(View.GONE);
            }

            View flyout = rootView.findViewById(de.talnolor.common.R.id.map_flyout);
            if (flyout != null) {
                flyout.setVisibility(View.GONE);
            }

            View fragmentContainer = rootView.findViewById(de.talnolor.common.R.id.frag_map_container);
            if (fragmentContainer != null) {
                // The map container and all its descendants are hidden from accessibility services
                // in preview mode.
                androidx.core.view.ViewCompat.setImportantForAccessibility(fragmentContainer, FrameLayout.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }

        }
    }

    private BaseScreen getActiveScreen() {
        return app.getNavigator().getCurrentScreen(true);
    }

    /**
     * Stored so that onCreateView can reapply it to a click receiver found later.
     */
    public void setPreviewContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;

        if (previewClickReceiver != null) {
            previewClickReceiver.setContentDescription(contentDescription);
        }
    }

    public void setPreviewClickListener(View.OnClickListener listener) {
        this.previewClickListener = listener;
        // Outside preview mode the listener is only stored; a later enablePreviewMode call sets
        // its own listener instead of this one.
        if (previewModeEnabled) {
            if (previewClickReceiver != null) {
                previewClickReceiver.setOnClickListener(this.previewClickListener);
            }
        }
    }

    /**
     * Returns the currently selected location. If there is currently no location selected, null will be returned.
     *
     * @return The selected location.
     */
    public StationTableQuery getSelectedLocation() {
        return (locationManager != null) ? locationManager.getSelectedLocation() : null;
    }

    /**
     * Selects the Location
     *
     * @param loc The location.
     */
    public void selectLocation(StationTableQuery loc) {
        if (locationManager != null) {
            locationManager.selectLocation(loc);

            // A non-null location also clears any selected coordinate; a null location leaves the
            // coordinate as it was.
            if (loc != null) {
                locationManager.selectCoordinate((GeoPoint) null);
            }
        }

    }

    /**
     * Selects a coordinate
     *
     * @param coords The coords.
     */
    public void selectCoordinate(GeoPoint coords) {
        if (locationManager != null) {
            locationManager.selectCoordinate(coords);
        }
    }

    /**
     * Selects location and zooms to it
     *
     * @param location The location query.
     * @param journey
     */
    public void selectAndZoomToLocation(StationTableQuery location, boolean journey) {
        // Both the selection and the camera move are posted to the main looper in this order, so
        // the selection runs first. If the point lies outside the map, the selection still happens
        // but only a notification replaces the zoom.
        new Handler(Looper.getMainLooper()).post(new LocationSelectionRunnable(this, location, journey));
        GeoPoint center = location.getGeoPoint();
        showArea(new MapRequest().setPoints(new GeoPoint[]{center}).setZoom(14.5f).setStickToBounds(false));
    }

    /**
     * Deselects a location. The location flyout will be closed if it corresponds to the given location.
     *
     * @param loc The location.
     */
    public void deselectLocation(StationTableQuery loc) {
        // Acts only when the currently selected location equals the given one; any other location
        // leaves the selection and the flyout as they are.
        if (locationManager != null && locationManager.hasSelection() && locationManager.getSelectedLocation().equals(loc)) {
            locationManager.selectLocation((StationTableQuery)null);
            locationManager.selectCoordinate((GeoPoint)null);

            if (flyoutManager != null) {
                flyoutManager.setState(FlyoutManager.FlyoutState.CLOSED);
            }
        }
    }

    /**
     * Removes the current selection from the map.
     */
    public void clearSelection() {
        if (mapComponent != null) {
            mapComponent.clearSelection();
        }
    }

    public void setFloorChooserVisible(boolean visible) {
        if (selectionManager != null) {
            selectionManager.setFloorChooserVisible(visible);
        }
    }

    public boolean isFloorChooserVisible() {
        return (selectionManager != null) && selectionManager.isFloorChooserVisible();
    }

    public void showFloorChooser(StationTableQuery location) {
        if (selectionManager != null) {
            selectionManager.showFloorChooser(location);
        }
    }

    /**
     * Returns the displayed locations. If at least two bounds are given, only the locations inside them are returned.
     *
     * @param bounds Bounds to check
     * @return the locations
     */
    public List<StationTableQuery> getLocationsInBounds(GeoPoint[] bounds) {
        // With fewer than two bounds, the list from the component is returned unfiltered.
        List<StationTableQuery> locations = mapComponent.getDisplayedLocations();
        if (bounds != null && bounds.length >= 2) {
            // The box spans all given points, not just two; for example, (lat 10, lon 5) and (lat
            // 2, lon 9) give latitude 2 to 10 and longitude 5 to 9. Locations on the edges are
            // kept.
            int minLon = bounds[0].getLongitude();
            int maxLat = bounds[0].getLatitude();
            int maxLon = bounds[0].getLongitude();
            int minLat = bounds[0].getLatitude();

            for (GeoPoint bound : bounds) {
                minLon = Math.min(minLon, bound.getLongitude());
                maxLat = Math.max(maxLat, bound.getLatitude());
                maxLon = Math.max(maxLon, bound.getLongitude());
                minLat = Math.min(minLat, bound.getLatitude());
            }

            // Filters the component's list in place through its iterator, so that list must
            // support removal.
            Iterator<StationTableQuery> iterator = locations.iterator();
            while (iterator.hasNext()) {
                StationTableQuery sq = iterator.next();
                GeoPoint coord = sq.getGeoPoint();

                if (coord.getLongitude() < minLon || coord.getLongitude() > maxLon || coord.getLatitude() < minLat || coord.getLatitude() > maxLat) {
                    iterator.remove();
                }
            }
        }
        return locations;
    }

    public GeoPoint getMapCenter() {
        return mapComponent.getCenter();
    }

    /**
     * Returns the current map zoom level.
     *
     * @return The zoom level.
     */
    public float getZoomLevel() {
        return mapComponent.getZoom();
    }

    /**
     * Converts a GeoPoint to a point inside the view.
     *
     * @param location Location to convert
     * @param result   The point where to save the result
     * @return The point.
     */
    public Point toScreenPoint(GeoPoint location, Point result) {
        return mapComponent.toScreenPoint(location, result);
    }

    /**
     * Converts a point inside the view to a GeoPoint.
     *
     * @param point The point
     * @return The location.
     */
    public GeoPoint toGeoPoint(Point point) {
        return mapComponent.toGeoPoint(point.x, point.y);
    }

    /**
     * Enables/disables quick selections corresponding to product categories
     *
     */
    public void applyProductFilter(int productMask) {
        // Returns quietly unless quick selection is configured and enabled; throws if it is
        // enabled but no external product filter is configured.
        if (mapConfig.getQuickSelection() == null || mapConfig.getQuickSelection().getEnabled() == null || !mapConfig.getQuickSelection().getEnabled()) {
            return;
        }

        if (!mapConfig.hasExternalProductFilter()) {
            // quick select items can't be switched with this configuration
            throw new UnsupportedOperationException("no valid configuration for externalProductFilterEnabled");
        }

        for (QuickSelectionGroup categoryGroup : mapConfig.getQuickSelection().getQuickSelectionGroup()) {
            for (QuickSelectionItem quickSelect : categoryGroup.getQuickSelectionItem()) {
                if (quickSelect.getLayerRef() != null && quickSelect.getLayerRef().getProductMask() != null) {
                    // A mask of 0 enables every item that has a layer mask. Otherwise an item is
                    // enabled when it shares a bit with the filter: item 0b0110 with filter 0b0100
                    // is enabled, with filter 0b1000 it is disabled. Items without a layer
                    // reference or mask are left unchanged.
                    mapSettings.setQuickSelectionEnabled(quickSelect, productMask == 0 || (quickSelect.getLayerRef().getProductMask() & productMask) != 0);
                }
            }
        }
    }

    /**
     * Preselect a location for the map
     *
     */
    public void preselectLocation(LocationItem locationItem) {
        selectionManager.preselect(locationItem);
    }

    public void setMarkersVisible(boolean visible) {
        mapComponent.setMarkersVisible(visible);
    }

    public void setFlyoutOffset(int offset) {
        this.flyoutOffset = offset;
    }

    /**
     * Back first collapses an expanded flyout to OPENED, then closes an opened one, which also
     * clears the location selection. Only with no manager or another flyout state does it leave
     * for the fallback screen.
     */
    private void handleBack() {
        if (flyoutManager != null && flyoutManager.getState() == FlyoutManager.FlyoutState.EXPANDED) {
            flyoutManager.setState(FlyoutManager.FlyoutState.OPENED);
        } else if (flyoutManager != null && flyoutManager.getState() == FlyoutManager.FlyoutState.OPENED) {
            showFlyout((MapFlyout) null);
        } else {
            getScreenHost().showScreen(fallbackScreen, null, 9);
        }
    }

    /**
     * The dialog is built over the active screen, and the picked location arrives in
     * LocationPickListener.
     */
    private void openLocationSearch() {
        // the request code is checked again in LocationPickListener
        SelectionDialog dialog = new SelectionDialog.Builder(getContext(), getActiveScreen(), new LocationPickListener())
                    .setRequestCode(290882)
                    .build();
        getScreenHost().showScreen(dialog, null, 7);
    }

    private void updateMarkPositionMenuItem() {
        if (markPositionMenuItem != null) {
            markPositionMenuItem.setVisible(!isSystemListMode());
        }
    }

    /**
     * make menu icon visible if there are layer or quick select elements to show
     */
    protected void updateSettingsMenuItem() {
        // Visible only when settings are enabled in the config and the registered layers hold at
        // least one item in total. A layer with a null item list counts as zero; for example,
        // layers with 0 and 3 items make it visible.
        if (settingsMenuItem == null) {
            return;
        }

        if (mapConfig.isSettingsEnabled()) {
            int childSize = 0;
            for (MapLayer layer : overlays) {
                childSize += layer.getItems() != null ? layer.getItems().size() : 0;
            }
            settingsMenuItem.setVisible(childSize > 0);
        } else {
            settingsMenuItem.setVisible(false);
        }
    }

    protected void hideSettingsMenuItem() {

        if (settingsMenuItem != null) {
            settingsMenuItem.setVisible(false);

        }
    }

    public void openSettings() {

        Tracker.trackEvent("mobilitymap-options-pressed");

        // Without a component, the view state starts at zoom 0. The config chooses the untabbed or
        // tabbed settings screen, and both receive the same layer list and view state.
        float zoomMap = mapComponent != null ? mapComponent.getZoom() : 0;
        MapViewState viewState = new MapViewState(zoomMap);

        BaseScreen screen = mapConfig.isUntabbedSettings() ?
                new MapSettingsUntabbedScreen(app, getActiveScreen(), overlays, viewState) :
                new MapSettingsTabbedScreen(app, getActiveScreen(), overlays, viewState);

        app.getNavigator().navigateTo(screen, null, 7);
    }

    public void showJourney(Journey journey) {
        // Frames all points of the journey with padding 50; a walk leg may also get a walk
        // directions flyout.
        moveCamera(new MapRequest().setStickToBounds(false).setPadding(50).setPoints(JourneyMapUtils.getGeoPoints(journey)));

        showWalkFlyout(journey);
    }

    private void showWalkFlyout(Journey journey) {
        // A null journey or one that is not a leg does nothing; a walk leg gets the flyout only
        // when the global flag is set, which defaults to false.
        if (!(journey instanceof JourneyLeg)) {
            return;
        }

        JourneyLeg jl = (JourneyLeg) journey;

        if (jl.getGisType() == TalnolorDataTypes.IVGisType.WALK && MainConfig.getInstance().getBoolean("QUICK_WALK_DIRECTIONS_CONNECTION_DETAILS", false)) {
                WalkDirectionsFlyout flyout = new WalkDirectionsFlyout(app, jl, this);
                showFlyout(flyout);
        }
    }

    /**
     * Changes the user tracking mode of this map screen
     *
     * @param enabled Whether user tracking should be enabled.
     */

    public void setUserTracking(boolean enabled) {
        // Ignored when no component exists.
        if (mapComponent != null) {
            mapComponent.setUserTracking(enabled);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Each time the screen becomes visible, the current mode is tracked once and a listener is
        // set that tracks each later mode change.
        if (visible) {
            trackMapMode(mapModeManager.getCurrentMode());

            mapModeManager.setModeChangeListener(mode -> trackMapMode(mode));
        }
    }

    private void trackMapMode(MapMode mode) {

        // Events are dropped while the screen is not visible. System modes are tracked by fixed
        // names; any other mode is tracked by its lowercase id unless it is the default mode, so a
        // non-default mode with id "Night" is tracked as "night". With no default mode, every
        // custom mode is tracked.
        if (mapModeManager != null && isScreenVisible()) {
            if (mode.getSystemModeMap() != null && mode.getSystemModeMap()) {
                Tracker.trackEvent("mobilitymap-displayed", new Tracker.TrackingParam("type", "native-map"));
            } else if (mode.getSystemModeSatellite() != null && mode.getSystemModeSatellite()) {
                Tracker.trackEvent("mobilitymap-displayed", new Tracker.TrackingParam("type", "native-satellite"));
            } else if (mode.getSystemModeList() != null && mode.getSystemModeList()) {
                Tracker.trackEvent("mobilitymap-displayed", new Tracker.TrackingParam("type", "list"));
            } else {
                if (mapSettings.getDefaultMapMode() == null || !mapSettings.getDefaultMapMode().getId().equals(mode.getId())) {
                    Tracker.trackEvent("mobilitymap-displayed", new Tracker.TrackingParam("type", mode.getId().toLowerCase()));
                }
            }
        }

    }

    /**
     * Callback given to overlays that this screen creates: it reacts on the screen side first and
     * then forwards to an optional delegate set through setDelegate.
     */
    public class OverlayHandler implements OverlayCallback {
        OverlayCallback delegate;
        private Journey journey;

        private OverlayHandler() {
            this(null);
        }

        private OverlayHandler(Journey journey) {
            this.journey = journey;
        }

        public void setDelegate(OverlayCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void showHint(int messageId, Runnable dismissRunnable) {
            // The hint is shown by the screen's hint manager and then passed on to the delegate,
            // if any.
            BasicMapScreen.this.mapHintManager.showHint(messageId, dismissRunnable);
            if (delegate != null) {
                delegate.showHint(messageId, dismissRunnable);
            }
        }

        @Override
        public void onOverlayUpdated(MapOverlay overlay) {
            // Updates may arrive on any thread; they are posted to the main looper and handled by
            // OverlayUpdateRunnable.
            new Handler(Looper.getMainLooper()).post(new OverlayUpdateRunnable(this, overlay));
        }

        @Override
        public void onOverlayReady(MapOverlay overlay) {
            // For a connection overlay with a selected leg, a temporary overlay with a null
            // callback is built from the leg alone and fitted with the connection overlay's
            // padding for that leg; otherwise the whole overlay is fitted. Both paths stick to
            // bounds.
            if (overlay instanceof ConnectionOverlay && journey instanceof JourneyLeg) {
                fitOverlay(MapOverlayFactory.create(getContext(), (JourneyLeg) journey, null), true, ((ConnectionOverlay) overlay).getPaddingFor(journey));
            } else {
                fitOverlay(overlay, true);
            }
            if (delegate != null) {
                delegate.onOverlayReady(overlay);
            }
        }
    }

    /**
     * Receives the result of the location search dialog; other request codes and null locations
     * are ignored.
     */
    private class LocationPickListener implements LocationSelectionListener {
        @Override
        public void onLocationSelected(StationTableQuery location, int requestCode) {
            if (requestCode == 290882 && location != null) {
                GeoPoint coordinates = location.getGeoPoint();

                SelectedLocationHandler callback = new SelectedLocationHandler(location);

                // One location type asks the LocationService for a position, answered through the
                // handler; every other type resolves at once with the location's stored
                // coordinates.
                if (location.getType() == 98) {
                    // Use fresh GPS location
                    LocationService service = LocationService.getInstance(app.getContext());
                    service.requestLocation(callback);
                } else {
                    // Use previously selected location
                    callback.onCoordinateResolved(coordinates);
                }
            }
        }
    }

    /**
     * Runs a blocking LocationLookup off the main thread, then hands itself to
     * LookupResultRunnable on the main looper. The result and the two flags are package-visible
     * fields that the runnable can reach.
     */
    private class LocationLookupThread extends Thread {
        private GeoPoint point;
        StationTableQuery result;
        boolean zoomToResult;
        boolean openFlyout;

        LocationLookupThread(GeoPoint p) {
            this(p, false, false);
        }

        LocationLookupThread(GeoPoint p, boolean zoomToResult) {
            this(p, zoomToResult, false);
        }

        LocationLookupThread(GeoPoint p, boolean zoomToResult, boolean openFlyout) {
            this.point = p;
            this.zoomToResult = zoomToResult;
            this.openFlyout = openFlyout;
        }

        @Override
        public void run() {
            // Thread.run does nothing here, since no Runnable was passed to the Thread
            // constructor.
            super.run();

            LocationLookup lookup = new LocationLookup(getContext());
            result = lookup.lookup(point, 4);

            new Handler(Looper.getMainLooper()).post(new LookupResultRunnable(this));
        }
    }

    /**
     * Resolves a picked location to coordinates and then selects and zooms to it on the main
     * thread. A position fix overwrites the location's coordinates and is reverse-looked-up with
     * this as listener; onLocationFound then replaces the location with the lookup result.
     */
    private class SelectedLocationHandler implements LocationCallback, LocationResultListener {
        private StationTableQuery location;

        public SelectedLocationHandler(StationTableQuery loc) {
            this.location = loc;
        }

        /**
         * Gets called when we retrieved a location from the LocationService.
         *
         * @param lr The LocationResult.
         */
        @Override
        public void set(LocationResult lr) {
            // A null result goes straight to handleCoordinate with null, which shows the
            // GPS-not-found notification.
            if (lr != null) {
                GeoPoint p = new GeoPoint(lr.getLatitude(), lr.getLongitude());

                // Set full coordinates
                this.location.setLongitude(lr.getLongitude());
                this.location.setLatitude(lr.getLatitude());

                LocationLookup lookup = new LocationLookup(getContext());
                lookup.lookup(p, 0, this);
            } else {
                // Callback without location means an error occurred.
                onCoordinateResolved((GeoPoint) null);
            }

        }

        public void onCoordinateResolved(GeoPoint coords) {
            // Results can arrive on other threads, while handleCoordinate touches views and the
            // navigator, so it runs on the main thread.
            runOnMainThread(() -> handleCoordinate(coords));
        }

        /**
         * Check if the resolved location is inside the map bounds and display location on map.
         * Otherwise display notification to user.
         *
         * @param coordinates The GeoPoint to check.
         */
        private void handleCoordinate(GeoPoint coordinates) {
            // Inside the map, the current mode is set again before the location is selected and
            // zoomed to with the journey flag set.
            if (GeoUtils.isInsideMap(coordinates, mapConfig)) {
                if (mapModeManager != null) {
                    mapModeManager.setMode(mapModeManager.getCurrentMode());
                }

                // Location is inside the map, select location
                selectAndZoomToLocation(location, true);
            } else {
                // display the right locationService error message
                if(coordinates == null) {
                    showNotification(de.talnolor.common.R.string.haf_gps_not_found);
                }// Location is outside the map, display a notification
                else {
                    showNotification(de.talnolor.common.R.string.haf_map_notification_position_outside);
                }

            }

            // Navigation happens in both branches: in a two-pane layout to the current screen when
            // there is one, otherwise to this map screen.
            if(app.getNavigator().getCurrentScreen(true) != null && LayoutUtils.isTwoPane) {
                app.getNavigator().navigateTo(app.getNavigator().getCurrentScreen(true), null, 9);
            }
            else {
                app.getNavigator().navigateTo(BasicMapScreen.this, null, 9);
            }
        }

        @Override
        public void onLocationFound(StationTableQuery location) {
            this.location = location;
            onCoordinateResolved(location.getGeoPoint());
        }
    }

    /**
     * Switches the child fragment between list and map and keeps the container margin, the content
     * mode and the mark-position item in step. Both methods need rootView, so they can run only
     * once onCreateView has built it.
     */
    public class ModeSwitcher {
        public void showList() {
            // The list view is created once and reused until showMap drops it; its data is
            // refreshed on each call.
            if (listModeView == null) {
                listModeView = new ListModeView(getContext(), BasicMapScreen.this, mapModeManager);
            }

            listModeView.setData(mapSettings.getListData());

            // Any open flyout is closed, since list mode has no map to attach it to.
            if (flyoutManager != null) {
                flyoutManager.setState(FlyoutManager.FlyoutState.CLOSED);
            }

            showFragment(listModeView);

            View fragmentContainer = rootView.findViewById(de.talnolor.common.R.id.frag_map_container);

            ViewGroup.LayoutParams params = fragmentContainer.getLayoutParams();
            // Leaves room below the list equal to the content's bottom offset; this applies only
            // to RelativeLayout params and only when content exists.
            if (params instanceof RelativeLayout.LayoutParams && contentView != null) {
                ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, contentView.getBottomOffset());
            }

            if (contentView != null) {
                contentView.setMode("LIST");
            }

            updateMarkPositionMenuItem();
        }

        public void showMap() {
            // Dropping the list view stops applyCamera from forwarding to it, and the next
            // showList builds a new one.
            listModeView = null;

            showFragment(mapComponent.getFragment());

            View fragmentContainer = rootView.findViewById(de.talnolor.common.R.id.frag_map_container);
            ViewGroup.LayoutParams params = fragmentContainer.getLayoutParams();
            // Resets the bottom margin that showList may have set.
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            }

            if (contentView != null) {
                contentView.setMode("MAP");
            }

            updateMarkPositionMenuItem();
        }
    }

    private class ScreenLocationListener implements LocationListener {
        @Override
        public void onMapMoved(MapMoveEvent e) {
            // Keeps the map inside the configured restriction box, then forwards the move to the
            // location listeners.
            zoomToPoints(e.getBounds(), e.getZoom());

            locationListeners.forEach(new MapEventRunnable(this, e));
        }

        @Override
        public void onCoordinateClicked(CoordinateEvent e) {
            locationListeners.forEach(new CoordinateTapRunnable(this, e));
        }

        @Override
        public void onCoordinateSelected(CoordinateEvent e) {
            // Coordinate selection is gated by the config; when disabled, nothing is tracked and
            // the listeners are not told.
            if (!mapConfig.isCoordinateSelectionEnabled()) {
                return;
            }

            Tracker.trackEvent("map-location-selected", new Tracker.TrackingParam("type", "coordinate"));

            // A tap while a location is selected only clears the selection; otherwise the tapped
            // point is looked up without zoom and without a flyout.
            if (locationManager.hasSelection()) {
                // close flyout & unselect location
                showFlyout((MapFlyout) null);
            } else {
                new BasicMapScreen.LocationLookupThread(e.getGeoPoint()).start();
            }

            locationListeners.forEach(new CoordinateSelectedRunnable(this, e));
        }

        @Override
        public void onLocationSelected(LocationEvent event) {
            // Selecting the location that is already selected does nothing, so no tracking,
            // listener calls or new flyout result.
            if (locationManager != null && locationManager.isSelected(event.getLocation())) {
                return;
            }

            // ___ track location selection ______

            trackLocationSelection(event);

            locationManager.selectLocation(event.getLocation());
            locationManager.selectCoordinate((GeoPoint)null);

            // ___ location selected _____________

            locationListeners.forEach(listener -> listener.onLocationSelected(event));

            // The component decides the flyout type: the newer LocationFlyout uses flyoutOffset,
            // the classic one receives the legacy route.
            if (mapComponent.isLocationFlyoutEnabled()) {
                showFlyout(new LocationFlyout(app, event.getLocation(), BasicMapScreen.this, flyoutOffset));
            } else {
                showFlyout(new ClassicLocationFlyout(app, event.getLocation(), BasicMapScreen.this, legacyMapItem));
            }
        }

        /**
         * Sends a legacy event and a combined event; for example, a station with product mask 5
         * produces type "station" with product-mask "5", then type "station-5".
         */
        private void trackLocationSelection(LocationEvent event) {
            String type = getTypeName(event.getLocation().getType());
            String category = event.getLocation().getCategory();
            int pmask = event.getLocation().getProductMask();

            switch (type) {
                case "poi":
                    Tracker.trackEvent("map-location-selected-legacy", new Tracker.TrackingParam("type", type), new Tracker.TrackingParam("category", category));
                    Tracker.trackEvent("map-location-selected", new Tracker.TrackingParam("type", type + "-" + category));
                    break;
                case "station":
                    Tracker.trackEvent("map-location-selected-legacy", new Tracker.TrackingParam("type", type), new Tracker.TrackingParam("product-mask", String.valueOf(pmask)));
                    Tracker.trackEvent("map-location-selected", new Tracker.TrackingParam("type", type + "-" + String.valueOf(pmask)));
                    break;
                default:
                    Tracker.trackEvent("map-location-selected-legacy", new Tracker.TrackingParam("type", type));
                    Tracker.trackEvent("map-location-selected", new Tracker.TrackingParam("type", type));
                    break;
            }
        }

        @Override
        public void onAreaEvent(MapAreaEvent event) {
            locationListeners.forEach(new MapAreaRunnable(this, event));
        }

        @Override
        public void onLocationChanged(LocationEvent event) {
            locationListeners.forEach(new LocationChangedRunnable(this, event));
        }

        @Override
        public void onMapAction(MapAction type, CoordinateEvent event) {
            // The action type is not used: each action looks up the point with zoom and flyout
            // both requested.
            BasicMapScreen.LocationLookupThread task = new BasicMapScreen.LocationLookupThread(event.getGeoPoint(), true, true);
            task.start();
        }

        @Override
        public void onDismiss() {
            // Give location listeners a chance to do stuff on dismiss.
            locationListeners.forEach(new MapDismissRunnable(this));
        }

        /**
         * Selects the currently selected location again
         */
        @Override
        public void onNavigatedBack() {
            // Selecting the same location again makes the location manager show it once more after
            // navigating back.
            locationManager.selectLocation(locationManager.getSelectedLocation());
        }

        /**
         * Maps location type codes 1 to 4 to station, address, poi and coordinate; any other code
         * gives "unknown", which falls into the default tracking branch.
         */
        private String getTypeName(int value) {
            switch (value) {
                case 1:
                    return "station";
                case 2:
                    return "address";
                case 3:
                    return "poi";
                case 4:
                    return "coordinate";
                default:
                    return "unknown";
            }
        }
    }
}
