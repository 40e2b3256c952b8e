/*
 * Builds the tabbed input panel for connection requests. setupWithStoredTabs either reuses a
 * cached tab list or builds one from the CONN_REQUEST_HISTORY_TABS setting, adding tabs for each
 * recognised name in the configured order. setup is the variant without a cache, and
 * setupWithCombinedConnectionDeparture adds only the connections tab. Each entry point first
 * stores the location proxy and runs the base setup with a new pager, and only then applies the
 * tabs. setTabsInteractive sends a tracking event for the visible tab.
 */
package de.talnolor.ui.planner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import de.talnolor.app.AppSettings;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.proxy.location.LocationProxy;
import de.talnolor.ticketing.TicketTabAction;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.TabDefinition;
import de.talnolor.ui.draganddrop.adapter.DragAndDropAdapter;
import ellazo.DragAndDropListener;
import de.talnolor.ui.draganddrop.view.DragAndDropViewFactory;
import de.talnolor.ui.history.provider.LocationHistoryProvider;
import de.talnolor.ui.history.provider.ProxyHistoryProvider;
import de.talnolor.ui.view.QuickInputPanel;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ParamFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel that holds input components for request creation
 */
public class ConnectionQuickInputPanel extends QuickInputPanel {

    /**
     * Initialize a new quick input panel.
     *
     * @param context the current application context
     */
    public ConnectionQuickInputPanel(Context context) {
        super(context);
    }

    /**
     * Initialize a new quick input panel.
     *
     * @param context the current application context
     * @param attrs   the attributes of the layout
     */
    public ConnectionQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Adds a ticket-tab to the list.
     * @param app current app
     * @param tabs list where tab is added
     * @param isTopseller true if topseller tab are added. false for ticket-favorites
     */
    private void addTicketTab(TalnolorApp2 app, List<TabDefinition> tabs, boolean isTopseller) {
        // Compact layouts get no ticket tab at all.
        if (LayoutUtils.isCompact) {
            return;
        }
        // The action gets 0 for the topseller variant and 1 for the favorites variant.
        TicketTabAction ticketAction = new TicketTabAction(app, isTopseller ? 0 : 1);
        TabDefinition td;
        // Both variants share the ticket icon and the action; only the tag and the title differ.
        if (isTopseller) {
            td = new TabDefinition("htd_topseller", R.string.haf_ticket_topseller, de.talnolor.android.R.drawable.haf_ic_ticket, ticketAction);
        } else {
            td = new TabDefinition("htd_favorites", R.string.haf_ticket_favorites, de.talnolor.android.R.drawable.haf_ic_ticket, ticketAction);
        }

        tabs.add(td);
    }

    @Override
    protected BasicMapScreen addMapTab(TalnolorApp2 app, List<TabDefinition> tabs) {
        // Compact layouts get no map tab, and null is returned to the caller.
        if (LayoutUtils.isCompact) {
            return null;
        }

        BasicMapScreen mapScreen = null;

        // When settings hide the map, the "map" tab is still added below but carries a null
        // screen, and null is returned.
        if (!AppSettings.getInstance().isMapHidden()) {
            mapScreen = new BasicMapScreen("picker", app, null);
            // Picks on the map go to MapPickListener, navigation is switched off and the flyout
            // offset comes from MAP_INPUT_OVERVIEW_BUTTONS_MASK in the main config, defaulting to
            // 0.
            mapScreen.addMapEventListener(new MapPickListener());
            mapScreen.setNavigationEnabled(false);
            mapScreen.setFlyoutOffset(MainConfig.getInstance().getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0));
        }

        TabDefinition tabDefinition = new TabDefinition("map", R.string.haf_title_stationlist_map, de.talnolor.android.R.drawable.haf_ic_map, mapScreen);
        tabs.add(tabDefinition);
        return mapScreen;
    }

    /**
     * Unlike the ticket and map builders here, this tab has no compact check. Drops on the adapter
     * are forwarded to a DragAndDropListener built on the location proxy.
     */
    private void addDragAndDropTab(TalnolorApp2 app, List<TabDefinition> tabs, LocationProxy locationProxy) {
        DragAndDropAdapter dragAndDropAdapter = DragAndDropAdapter.create(new DragAndDropViewFactory(getContext()));

        DragAndDropListener dragAndDropListener = new DragAndDropListener(locationProxy);
        dragAndDropAdapter.setListener(dragAndDropListener);
        TabDefinition td = new TabDefinition("drag_and_drop", R.string.haf_history_title_drag_and_drop, de.talnolor.android.R.drawable.haf_ic_empty, dragAndDropAdapter);
        tabs.add(td);
    }

    /**
     * Same as setupWithStoredTabs with no cache, so the tabs are always built from configuration.
     */
    public void setup(TalnolorApp2 app, FragmentManager fm, LocationProxy locationProxy) {
        setupWithStoredTabs(app, fm, locationProxy, null);
    }

    /**
     * A non-null cachedTabs list is applied as it is and the configuration is not read; passing
     * null rebuilds the tabs from settings.
     */
    public void setupWithStoredTabs(TalnolorApp2 app, FragmentManager fm, LocationProxy locationProxy, List<TabDefinition> cachedTabs) {
        // Stores the proxy in the inherited locationSelector field, then runs the base setup with
        // a new pager before any tab is added.
        locationSelector = locationProxy;
        super.setup(initPager(), fm);

        if (cachedTabs != null) {
            setTabDefinitions(cachedTabs);

        } else {
            List<TabDefinition> tabs = new ArrayList<>();
            // Names are handled in array order; an unknown name matches no case and adds nothing,
            // and a name listed twice adds its tab twice.
            String[] tabsStringConfig = AppSettings.getInstance().getStringArray("CONN_REQUEST_HISTORY_TABS", "");

            for (String aTabsStringConfig : tabsStringConfig) {
                switch (aTabsStringConfig) {
                    case "LOCATION":
                        // The location tab gets two providers, both built on the same location
                        // proxy.
                        addLocationsTab(app, tabs, false, new LocationHistoryProvider(app, locationProxy), true, new ProxyHistoryProvider(locationProxy));
                        break;
                    case "CONNECTION":
                        addConnectionsTab(app, tabs, false, true);
                        break;
                    case "STORED_CONNECTION":
                        addStoredConnectionsTab(app, tabs);
                        break;
                    case "TICKET_TOPSELLER":
                        addTicketTab(app, tabs, true);
                        break;
                    case "TICKET_FAVORITES":
                        addTicketTab(app, tabs, false);
                        break;
                    case "MAP":
                        // The returned map screen is not kept by this panel.
                        addMapTab(app, tabs);
                        break;
                    case "DRAG_AND_DROP":
                        addDragAndDropTab(app, tabs, locationProxy);
                        break;
                    case "RELATION":
                        addRelationsTab(app, tabs, false);
                        break;
                }
            }
            // If no configured name matched, an empty tab list is applied.
            setTabDefinitions(tabs);
        }
    }

    public void setupWithCombinedConnectionDeparture(TalnolorApp2 app,
            FragmentManager fm, LocationProxy locationProxy) {
        // Builds only the connections tab, with the same arguments as a configured CONNECTION
        // entry.
        locationSelector = locationProxy;
        super.setup(initPager(), fm);

        List<TabDefinition> tabs = new ArrayList<>();

        addConnectionsTab(app, tabs, false, true);

        setTabDefinitions(tabs);
    }
    
    @Override
    public void setTabsInteractive(boolean isInteractive) {
        // Tracks when interactive and the current tab is listed in the configured tabs.
        if (isInteractive && ParamFormatter.isTabEnabled("CONN_REQUEST_HISTORY_TABS", getCurrentTabTag())) {
            // The tracked type is the current tab tag as formatted by ParamFormatter.
            Tracker.trackEvent("tripplanner-tab-displayed",
                    new Tracker.TrackingParam("type", ParamFormatter.formatType(getCurrentTabTag())));
        }
    }
}
