/*
 * Builds the tab sets of a history input panel on top of the tab host view. Each public setup
 * method first calls setup with a tab style read from configuration. It then collects tab
 * definitions through the add helpers and passes the list to setTabDefinitions, which creates the
 * indicators and restores the last selected tab. Each history helper wraps one history source in a
 * HistoryTab, attaches click listeners and appends a definition with a tag, title and icon.
 * Several helpers return without adding anything when their configuration flag is off, so a setup
 * can end with fewer tabs or none. A map tab, when maps are enabled, passes picked locations to
 * locationSelector.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.history.Histories;
import de.talnolor.data.history.OfflineHistories;
import de.talnolor.maps.data.MapPick;
import de.talnolor.maps.listener.MapEventListener;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.TabDefinition;
import ellazo.HistoryAdapter;
import de.talnolor.ui.history.config.HistoryTabConfig;
import de.talnolor.ui.history.listener.ConnectionHistoryActionListener;
import de.talnolor.ui.history.listener.ConnectionHistoryClickListener;
import de.talnolor.ui.history.listener.HistoryUpdateListener;
import de.talnolor.ui.history.listener.LocationHistoryClickListener;
import de.talnolor.ui.history.listener.LocationMenuHistoryClickListener;
import de.talnolor.ui.history.listener.OfflineHistoryClickListener;
import de.talnolor.ui.history.listener.SimpleLocationHistoryClickListener;
import de.talnolor.ui.history.listener.StationTableHistoryClickListener;
import de.talnolor.ui.history.listener.StoredConnectionClickListener;
import de.talnolor.ui.history.screen.HistoryTab;
import de.talnolor.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickInputPanel extends TabHostView {

    /**
     * Receives locations chosen on the map tab through MapPickListener, so it must be non-null by
     * the time a pick arrives.
     */
    protected de.talnolor.proxy.location.LocationProxy locationSelector;

    public QuickInputPanel(Context context) {
        super(context);
        init();
    }

    public QuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both constructors run this, so every panel starts with touch-mode focus turned off.
        setFocusableInTouchMode(false);
    }

    /**
     * Maps the HISTORY_TAB_STYLE setting to a style; the match is exact and case-sensitive, so
     * "ICON" gives ICON, while "icon" or any unknown value falls to TEXT. HOME_MODULE is never
     * chosen here.
     */
    protected TabStyle getTabStyle() {
        TabStyle tabStyle;

        String historyTabStyle = MainConfig.instance.getString("HISTORY_TAB_STYLE", "TEXT");
        switch (historyTabStyle) {
            case "ICON":
                tabStyle = TabStyle.ICON;
                break;
            case "CUSTOM":
                tabStyle = TabStyle.CUSTOM;
                break;
            default:
                tabStyle = TabStyle.TEXT;
        }

        return tabStyle;
    }

    protected void addConnectionsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, boolean iconIndicator) {
        // Uses the default connection click listener; widget setup instead calls the filter
        // variant with its own listener.
        addConnectionsTabWithFilter(app, tabDefinitions, showInfo, iconIndicator, new ConnectionHistoryClickListener(app));
    }

    private static void addConnectionsTabWithFilter(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, boolean iconIndicator,
                                                    HistoryAdapter.ItemClickListener proxy) {
        // Static so the widget setup can reuse it with any listener; only the item click listener
        // varies, and the action listener is always ConnectionHistoryActionListener.
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(Histories.getConnections())
                .setShowInfo(showInfo)
                .setHint(R.string.haf_history_connections_hint)
                .setIconIndicator(iconIndicator)
                .build()
        );
        tab.setActionListener(new ConnectionHistoryActionListener(app));
        tab.setItemClickListener(proxy);
        tabDefinitions.add(new TabDefinition("cr", R.string.haf_history_title_connections, de.talnolor.android.R.drawable.haf_ic_connection, tab));
    }

    protected void addRelationsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo) {
        // Passing -1 selects the fixed tag "cro" and the relations title in
        // addRelationsTabWithTitle.
        addRelationsTabWithTitle(app, tabDefinitions, showInfo, -1, new OfflineHistoryClickListener(app));
    }

    protected void addRelationsTabWithTitle(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, int width,
                                            HistoryAdapter.ItemClickListener proxy) {
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(OfflineHistories.getOfflineRelations())
                .setShowInfo(showInfo).setHint(R.string.haf_history_relations_hint)
                .build()
        );
        tab.setItemClickListener(proxy);

        // With -1 the tab gets the plain tag "cro"; any other value is used as a string resource
        // id both for the title and as a tag suffix.
        if (width == -1) {
            tabDefinitions.add(new TabDefinition("cro", R.string.haf_history_title_relations, de.talnolor.android.R.drawable.haf_ic_offline_conn, tab));
        } else {
            // Example: if that string resource reads "Abc", the tag becomes "croAbc", so tabs
            // given different titles also get different tags and therefore a different saved-tab
            // key.
            String title = "cro" + app.getContext().getResources().getString(width);
            tabDefinitions.add(new TabDefinition(title, width, de.talnolor.android.R.drawable.haf_ic_offline_conn, tab));
        }
    }

    protected void addOfflineStationsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo) {
        // Same -1 convention as the relations tab, with the offline click listener as default.
        addOfflineStationsTabWithTitle(app, tabDefinitions, showInfo, -1, new OfflineHistoryClickListener(app));
    }

    /**
     * Same tag rules as addRelationsTabWithTitle. With width -1 this tab uses the stations title
     * and the tag "cro", which a default relations tab in the same host also uses.
     */
    protected void addOfflineStationsTabWithTitle(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, int width,
                                                  HistoryAdapter.ItemClickListener proxy) {
        // Builds the tab over the offline station history and shows the relations hint when the
        // list is empty.
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(OfflineHistories.getOfflineStations())
                .setShowInfo(showInfo).setHint(R.string.haf_history_relations_hint)
                .build()
        );
        tab.setItemClickListener(proxy);

        // The -1 branch and the titled branch differ only in tag and title; both use the offline
        // station icon.
        if (width == -1) {
            tabDefinitions.add(new TabDefinition("cro", R.string.haf_history_title_stations, de.talnolor.android.R.drawable.haf_ic_offline_station, tab));
        } else {
            String title = "cro" + app.getContext().getResources().getString(width);
            tabDefinitions.add(new TabDefinition(title, width, de.talnolor.android.R.drawable.haf_ic_offline_station, tab));
        }
    }

    protected void addStationTablesTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo) {
        // Adds nothing unless the favourites flag checked in the helper below is on.
        addFavoriteStationTablesTab(app, tabDefinitions, showInfo, new StationTableHistoryClickListener(app));
    }

    private static void addFavoriteStationTablesTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo,
                                                    HistoryAdapter.ItemClickListener proxy) {
        // With STBOARD_SHOW_STBOARD_FAVORITES false or absent, the list is left untouched, so
        // callers cannot rely on a station table tab being present.
        if (!MainConfig.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            return;
        }
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(Histories.getStationTables()).setShowInfo(showInfo).build());
        tab.setItemClickListener(proxy);
        tabDefinitions.add(new TabDefinition("str", R.string.haf_history_title_stationtables, de.talnolor.android.R.drawable.haf_menu_timetable_inactive, tab));
    }

    /**
     * Returns the created tab so the caller can keep working with it; the update listener is
     * passed through as given, and standalone setup passes null.
     */
    protected HistoryTab addLocationsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, LocationHistoryClickListener tabProxy, boolean iconIndicator,
                                         HistoryUpdateListener updateProxy) {
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(Histories.getLocations()).setShowInfo(showInfo)
                .setHint(R.string.haf_history_locations_hint)
                .setIconIndicator(iconIndicator)
                .build()
        );
        tab.setUpdateListener(updateProxy);
        tab.setItemClickListener(tabProxy);
        tabDefinitions.add(new TabDefinition("loc", R.string.haf_history_title_locations, de.talnolor.android.R.drawable.haf_ic_spot, tab));
        return tab;
    }

    /**
     * Used by widget setup as the fallback for STATIONTABLE when station table favourites are off;
     * the tab is returned to the caller.
     */
    protected HistoryTab addStationsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions, boolean showInfo, LocationHistoryClickListener tabProxy) {
        HistoryTab tab = HistoryTab.create(app, new HistoryTabConfig.Builder<>(Histories.getStations()).setShowInfo(showInfo)
                .setHint(R.string.haf_history_stations_hint)
                .build()
        );
        tab.setItemClickListener(tabProxy);
        tabDefinitions.add(new TabDefinition("st", R.string.haf_history_title_stations, de.talnolor.android.R.drawable.haf_ic_spot, tab));
        return tab;
    }

    protected void addStoredConnectionsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions) {
        // The stored, future and past connection tabs are all gated by ENABLE_STORED_CONNECTIONS,
        // so with the flag off setupForSavedTrips ends with an empty list.
        if (!MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            return;
        }

        HistoryTabConfig.Builder builder = new HistoryTabConfig.Builder<>(Histories.getStoredConnections());
        builder.setHint(R.string.haf_no_saved_trips);
        HistoryTab tab = HistoryTab.create(app, builder.build());
        tab.setItemClickListener(new StoredConnectionClickListener(app));
        tabDefinitions.add(new TabDefinition("st", R.string.haf_history_title_conndetails, de.talnolor.android.R.drawable.haf_ic_journey, tab));
    }

    protected void addFutureConnectionsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions) {
        if (!MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            return;
        }

        HistoryTabConfig.Builder builder = new HistoryTabConfig.Builder<>(Histories.getFutureConnections());
        // A second hint line is set together with the empty-state action below, which receives
        // this panel and the app.
        builder.setHint(R.string.haf_no_future_trips).setSecondaryHint(R.string.haf_add_future_trips);
        HistoryTab tab = HistoryTab.create(app, builder.build());
        tab.setItemClickListener(new StoredConnectionClickListener(app));
        tab.setEmptyActionListener(new AddFutureTripListener(this, app));
        // The tag is a full descriptive string, which then appears as such in the saved-tab key
        // built by the tab host.
        tabDefinitions.add(new TabDefinition("FUTURE_STORED_CONNECTION", R.string.haf_history_title_future_trips, de.talnolor.android.R.drawable.haf_ic_journey, tab));
    }

    protected void addPastConnectionsTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions) {
        if (!MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            return;
        }

        HistoryTabConfig.Builder builder = new HistoryTabConfig.Builder<>(Histories.getPastConnections());
        builder.setHint(R.string.haf_no_past_trips);
        HistoryTab tab = HistoryTab.create(app, builder.build());
        tab.setItemClickListener(new StoredConnectionClickListener(app));
        tabDefinitions.add(new TabDefinition("PAST_STORED_CONNECTION", R.string.haf_history_title_past_trips, de.talnolor.android.R.drawable.haf_ic_journey, tab));
    }

    protected BasicMapScreen addMapTab(TalnolorApp2 app, List<TabDefinition> tabDefinitions) {
        // Returns null when maps are disabled, so callers must check the result before using the
        // map screen.
        if (LayoutUtils.mapDisabled) {
            return null;
        }

        BasicMapScreen mapScreen = new BasicMapScreen("picker", app, null);
        // Picks on the map are routed to locationSelector through the inner listener.
        mapScreen.setMapListener(new MapPickListener());
        mapScreen.setMenuEnabled(false);
        // The overview button mask comes from MAP_INPUT_OVERVIEW_BUTTONS_MASK, with 0 as the
        // default.
        mapScreen.setOverviewButtonsMask(MainConfig.getInstance().getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0));
        tabDefinitions.add(new TabDefinition("map", R.string.haf_title_stationlist_map, de.talnolor.android.R.drawable.haf_ic_map, mapScreen));
        return mapScreen;
    }

    public void setupForStandaloneView(TalnolorApp2 app, FragmentManager manager) {
        // setup must run before setTabDefinitions because it creates the pager adapter that
        // receives each tab.
        super.setup(getTabStyle(), manager);
        List<TabDefinition> tabDefinitions = new ArrayList<>();

        // Tab order follows the STANDALONE_HISTORY_TABS array; unknown names are skipped, and a
        // name listed twice adds its tab twice.
        String[] history_tabs = MainConfig.instance.getStringArray("STANDALONE_HISTORY_TABS", "");
        for (String tab : history_tabs) {
            switch (tab) {
                case "LOCATION":
                    // HISTORY_SHOW_LOCATION_MENU picks between a menu-style and a simple click
                    // listener; no update listener is attached here.
                    addLocationsTab(app, tabDefinitions, false,
                            MainConfig.instance.getBoolean("HISTORY_SHOW_LOCATION_MENU", false)
                                    ? new LocationMenuHistoryClickListener(app) : new SimpleLocationHistoryClickListener(app), false, null);
                    break;
                case "CONNECTION":
                    addConnectionsTab(app, tabDefinitions, false, false);
                    break;
                case "STATIONTABLE":
                    addStationTablesTab(app, tabDefinitions, false);
                    break;
                case "STORED_CONNECTION":
                    // This tab still depends on ENABLE_STORED_CONNECTIONS, so listing it in the
                    // array does not guarantee it appears.
                    addStoredConnectionsTab(app, tabDefinitions);
                    break;
            }
        }

        setTabDefinitions(tabDefinitions);
    }

    public void setupForSavedTrips(TalnolorApp2 app, FragmentManager manager) {
        super.setup(getTabStyle(), manager);
        List<TabDefinition> tabDefinitions = new ArrayList<>();

        // Future trips come before past trips, which sets the tab order and the numbering in the
        // content descriptions.
        addFutureConnectionsTab(app, tabDefinitions);
        addPastConnectionsTab(app, tabDefinitions);

        setTabDefinitions(tabDefinitions);
    }

    public void setupForWidgetCreation(TalnolorApp2 app, FragmentManager manager, LocationHistoryClickListener historyTabProxy,
                                       String[] history_tabs) {
        super.setup(getTabStyle(), manager);
        // The capacity of 1 only sizes the list at first; the list grows as more tabs are added.
        List<TabDefinition> tabDefinitions = new ArrayList<>(1);

        // Online mode uses the live history sources; otherwise the offline relations and stations
        // are shown, with titles taken from the navigation strings so each gets its own tag.
        if (MainConfig.instance.isOnlineMode()) {
            for (String tab : history_tabs) {
                switch (tab) {
                    case "CONNECTION":
                        // The caller's listener replaces the default connection listener for this
                        // tab.
                        addConnectionsTabWithFilter(app, tabDefinitions, false, false, historyTabProxy);
                        break;
                    case "STATIONTABLE":
                        // Online STATIONTABLE gives the favourites tab when the flag is on and the
                        // plain station history otherwise, so exactly one tab is added for it.
                        if (MainConfig.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
                            addFavoriteStationTablesTab(app, tabDefinitions, false, historyTabProxy);
                        } else {
                            addStationsTab(app, tabDefinitions, false, historyTabProxy);
                        }
                        break;
                }
            }
        } else {
            for (String tab : history_tabs) {
                switch (tab) {
                    case "CONNECTION":
                        addRelationsTabWithTitle(app, tabDefinitions, false, R.string.haf_nav_title_planner, historyTabProxy);
                        break;
                    case "STATIONTABLE":
                        addOfflineStationsTabWithTitle(app, tabDefinitions, false, R.string.haf_nav_title_timetable, historyTabProxy);
                        break;
                }
            }
        }

        setTabDefinitions(tabDefinitions);
    }

    /**
     * Inner class, so it reads the current value of the enclosing panel's locationSelector on each
     * pick.
     */
    public class MapPickListener extends MapEventListener {

        @Override
        public void onItemSelected(MapPick mapPick) {
            // Passes the picked location with the fixed argument 10_000 to the selector.
            locationSelector.select(mapPick.getLocation(), 10_000);
        }
    }

}
