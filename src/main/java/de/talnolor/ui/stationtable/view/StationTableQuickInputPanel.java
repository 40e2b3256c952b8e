/*
 * Builds the tabbed input panel for station table requests. setup reads the configured tab names,
 * turns each into a numeric type and adds the matching tab, keeping references to the location
 * history, station history, nearby and map tabs it creates. An optional product filter bar,
 * enabled by a setting, pushes each selection change into those tabs; the references stay null for
 * tabs that were not created, and the listeners skip them. setup needs onFinishInflate to have
 * stored the bar before the map's products can be synced to it. setTabsInteractive reports a
 * tracking event for the visible tab.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import de.talnolor.app.AppSettings;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.StationTableQuery;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.proxy.location.LocationProxy;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.TabDefinition;
import de.talnolor.ui.history.provider.LocationHistoryProvider;
import de.talnolor.ui.history.tab.HistoryTab;
import de.talnolor.ui.screen.NearbyTabContent;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.ui.view.QuickInputPanel;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ParamFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel that displays and handles input components for stationtable request creation
 */
public class StationTableQuickInputPanel extends QuickInputPanel {

    /**
     * Tab references read by the filter bar listeners; each stays null unless setup creates that
     * tab.
     */
    HistoryTab stationHistoryTab;
    HistoryTab locationHistoryTab;
    NearbyTabContent nearbyTab;
    BasicMapScreen mapScreen;
    /**
     * Null when the inflated layout has no filter bar.
     */
    private ProductFilterBar productFilterBar;

    /**
     * Preset with embedded views.
     *
     * @param context The current context.
     */
    public StationTableQuickInputPanel(Context context) {
        super(context);
    }

    /**
     * Preset with embedded views.
     *
     * @param context The current context.
     * @param attrs   the attributes set.
     */
    public StationTableQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The filter bar is optional in the layout; setup copes with its absence.
        productFilterBar = findViewById(R.id.check_products_filter);

        if (productFilterBar != null) {
            // Item labels are shown only when this setting is true; it defaults to false.
            productFilterBar.setShowText(AppSettings.getInstance().getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_WITH_TEXT", false));
            // The filter is off by default: the bar is hidden and gets no listeners, so the tabs
            // keep their own product settings.
            if (!AppSettings.getInstance().getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED", false)) {
                productFilterBar.setVisibility(GONE);
            } else {
                productFilterBar.setStretchItems(true);
                // Offers the products of the station table product group array; the first argument
                // is passed as -1.
                productFilterBar.setAvailableProducts(-1, de.talnolor.android.R.array.haf_prodgroups_stationtable_request);
                // On each change the whole new product selection goes to both history lists, as
                // their mask and as the adapter filter, and to the nearby station list, while the
                // map gets only the toggled item's index added or removed.
                productFilterBar.setSelectionChangedListener(new ProductFilterBar.SelectionChangedListener() {
                    @Override
                    public void OnProductSelectionChange(int newProductSelection, int itemIndex, boolean isChecked) {
                        if (locationHistoryTab != null && locationHistoryTab.getList() != null) {
                            locationHistoryTab.getList().setProductsMask(newProductSelection);
                            locationHistoryTab.getList().getAdapter().setProductFilter(newProductSelection);
                        }
                        if (stationHistoryTab != null && stationHistoryTab.getList() != null) {
                            stationHistoryTab.getList().setProductsMask(newProductSelection);
                            stationHistoryTab.getList().getAdapter().setProductFilter(newProductSelection);
                        }
                        if (mapScreen != null) {
                            if (isChecked) {
                                mapScreen.addMapProduct(itemIndex);
                            } else {
                                mapScreen.removeMapProduct(itemIndex);
                            }
                        }
                        if (nearbyTab != null && nearbyTab.getStationList() != null) {
                            nearbyTab.getStationList().setProductFilter(newProductSelection);
                        }
                    }
                });
                // A tap on a filter item filters both history lists by that item's product value;
                // the map and nearby tabs are not touched here.
                productFilterBar.setOnItemClickListener(new ProductFilterBar.OnItemClickListener() {
                    @Override
                    public void onItemClick(ProductFilterBar.FilterItem filterItem) {
                        if (locationHistoryTab != null && locationHistoryTab.getList() != null) {
                            locationHistoryTab.getList().filterProduct(filterItem.productValue);
                        }
                        if (stationHistoryTab != null && stationHistoryTab.getList() != null) {
                            stationHistoryTab.getList().filterProduct(filterItem.productValue);
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the nearby tab with a query fixed at product mask 98 and stores it in nearbyTab so
     * the filter bar can reach its station list.
     */
    private void addNearbyTab(TalnolorApp2 app, List<TabDefinition> tabs, LocationProxy locationProxy) {
        StationTableQuery stationTableQuery = new StationTableQuery();
        stationTableQuery.setProductMask(98);
        nearbyTab = new NearbyTabContent(app, null, stationTableQuery, locationProxy);
        TabDefinition tabDefinition = new TabDefinition("nearby", R.string.haf_history_title_nearby, de.talnolor.android.R.drawable.haf_ic_nearby, nearbyTab);
        tabs.add(tabDefinition);
    }

    @Override
    protected BasicMapScreen addMapTab(TalnolorApp2 app, List<TabDefinition> tabs) {
        // Compact layouts get no map tab, and null is returned.
        if (LayoutUtils.isCompact) {
            return null;
        }

        // This local shadows the mapScreen field; setup assigns the returned value to the field.
        BasicMapScreen mapScreen = null;

        // The screen is created only while the expanding map setting is false; when it is true the
        // "map" tab is still added, with a null screen, and null is returned.
        if (!AppSettings.getInstance().getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
            mapScreen = new BasicMapScreen("picker", app, null);
            mapScreen.addMapEventListener(new MapPickListener());
            mapScreen.setNavigationEnabled(false);
            // The flyout offset comes from MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK in the main
            // config, defaulting to 0.
            mapScreen.setFlyoutOffset(MainConfig.getInstance().getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0));
        }

        TabDefinition tabDefinition = new TabDefinition("map", R.string.haf_title_stationlist_map, de.talnolor.android.R.drawable.haf_ic_map, mapScreen);
        tabs.add(tabDefinition);

        return mapScreen;
    }

    /**
     * Sets up the tabs configured for the station table request.
     *
     * @param app           the application instance.
     * @param fm            passed on to the base panel setup
     * @param locationProxy receives the selected locations
     */
    public void setup(TalnolorApp2 app, FragmentManager fm, LocationProxy locationProxy) {
        // Stores the proxy in the inherited locationSelector field, then runs the base setup with
        // a new pager before any tab is added.
        locationSelector = locationProxy;
        super.setup(initPager(), fm);

        List<TabDefinition> tabs = new ArrayList<>();
        // Tabs follow the order of this array; a name listed twice adds its tab twice, and the
        // matching field then points to the later tab.
        String[] tabsStringConfig = AppSettings.getInstance().getStringArray("STATIONTABLE_HISTORY_TABS", "");
        for (String aTabsStringConfig : tabsStringConfig) {
            // -1 matches no case in the second switch, so an unknown name adds no tab.
            int type = -1;
            switch (aTabsStringConfig) {
                case "LOCATION":
                    type = 0;
                    break;
                case "STATION":
                    type = 1;
                    break;
                case "STATIONTABLE":
                    type = 2;
                    break;
                case "RELATION":
                    type = 3;
                    break;
                case "MAP":
                    type = 4;
                    break;
                case "NEARBY":
                    type = 5;
                    break;
            }

            // The numeric type picks the tab builder; only LOCATION, STATION and MAP keep a
            // reference to what they create, and NEARBY stores its tab inside addNearbyTab.
            switch (type) {
                case 0:
                    locationHistoryTab = addLocationsTab(app, tabs, false, new LocationHistoryProvider(app, locationProxy), false, null);
                    break;
                case 1:
                    stationHistoryTab = addStationsTab(app, tabs, false, new LocationHistoryProvider(app, locationProxy));
                    break;
                case 2:
                    addStationTablesTab(app, tabs, false);
                    break;
                case 5:
                    addNearbyTab(app, tabs, locationProxy);
                    break;
                case 3:
                    // The RELATION name leads here, to the offline stations tab.
                    addOfflineStationsTab(app, tabs, false);
                    break;
                case 4:
                    mapScreen = addMapTab(app, tabs);
                    // The map screen is null in compact layouts or when the expanding map setting
                    // is on, and then the filter bar is left as it is.
                    if (mapScreen != null && productFilterBar != null) {
                        // Syncs the filter bar with the map's products when the layout has one.
                        productFilterBar.setSelectedProducts(mapScreen.getMapSettings().getProducts());
                    }
                    break;
            }
        }
        // All tabs are applied in one call after the loop; if no name matched, the list is empty.
        setTabDefinitions(tabs);

    }

    /**
     * Sets up the station tab only.
     *
     * @param app           the application instance.
     * @param fm            passed on to the base panel setup
     * @param locationProxy receives the selected locations
     */
    public void setupWithCombinedConnectionDeparture(TalnolorApp2 app, FragmentManager fm, LocationProxy locationProxy) {
        locationSelector = locationProxy;
        super.setup(initPager(), fm);

        List<TabDefinition> tabs = new ArrayList<>();

        // Only the station history tab exists in this mode, so filter bar changes reach just that
        // list and no map sync takes place.
        stationHistoryTab = addStationsTab(app, tabs, false, new LocationHistoryProvider(app, locationProxy));

        setTabDefinitions(tabs);
    }

    @Override
    public void setTabsInteractive(boolean isInteractive) {
        // Tracks only while interactive and when ParamFormatter.isTabEnabled accepts the current
        // tab tag together with the config key.
        if (isInteractive && ParamFormatter.isTabEnabled(getCurrentTabTag(), "STATIONTABLE_HISTORY_TABS")) {
            // The tracked type is the current tab tag as formatted by ParamFormatter.
            Tracker.trackEvent("stationboard-tab-displayed",
                    new Tracker.TrackingParam("type", ParamFormatter.formatType(getCurrentTabTag())));
        }
    }

}
