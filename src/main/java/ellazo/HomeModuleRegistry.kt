/*
 * Lists the home module kinds, each with a numeric id, a title string resource and a factory
 * lambda that builds its HomeModuleView from the activity, the navigator and the home screen
 * fragment. HomeModuleAdapter calls createView only for modules that are entries here and keeps
 * the view it gets back, so each factory runs once per module kept in the list. createView also
 * gives the view a tracking name taken from the constant. find maps an id read back from the saved
 * order to its entry.
 */
package ellazo

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.MainNavigationHandler
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.home.view.HomeModuleConnectionRequestView
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.HomeModuleRssTabsView
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.home.view.HomeModuleTakeMeView
import de.talnolor.home.view.HomeModuleTicketLinkListView
import de.talnolor.home.view.HomeModuleView
import de.talnolor.utils.Text

/**
 * The home modules that HOME_MODULE can name (by constant name), each with its id in the saved
 * order and the view that shows it.
 */
enum class HomeModuleRegistry(override val id: Int, titleResId: Int, private val factory: (FragmentActivity, Navigator, HomeScreenFragment) -> HomeModuleView) : HomeModule {
    /**
     * Navigation goes through a handler built on the activity itself; the passed navigator is not
     * used here.
     */
    SHORTCUTS(1, R.string.start_home_module_shortcuts, { activity, _, _ ->
        HomeModuleShortcutsView(activity).apply { navigationHandler = MainNavigationHandler(activity) }
    }),
    TAKEME(2, R.string.start_home_module_takeme, { activity, navigator, _ ->
        HomeModuleTakeMeView(activity).apply { screenNavigator = navigator }
    }),
    MAP(3, R.string.start_home_module_map, { activity, navigator, _ ->
        HomeModuleMapView(activity).apply {
            this.activity = activity
            this.navigator = navigator
        }
    }),
    CONNECTION_REQUEST(4, R.string.start_home_module_connection_request, { activity, _, _ ->
        HomeModuleConnectionRequestView(activity)
    }),
    SIMPLE_SEARCH(5, R.string.start_home_module_simple_search, { activity, navigator, home ->
        HomeModuleSimpleSearchView(activity).apply {
            screenNavigator = navigator
            // The home fragment itself is the lifecycle owner here, not its view lifecycle owner.
            lifecycleOwner = home
        }
    }),
    NEARBY_DEPARTURES(6, R.string.start_home_module_nearby_departures, { activity, _, home ->
        HomeModuleNearbyDeparturesView(activity).apply { departuresProvider = home }
    }),
    /**
     * Ids need not be consecutive (6 jumps to 20), but they must stay unique and unchanged, since
     * the saved order stores them and find returns the first match.
     */
    RSS(20, R.string.start_home_module_rss, { activity, navigator, _ ->
        RssTabUtils.createView(activity, navigator, RssTabUtils.resolve(0, activity), true)
    }),
    PLANNED_CONNECTIONS(21, R.string.start_home_module_planned_connections, { activity, navigator, _ ->
        HomeModulePlannedConnectionsView(activity).apply {
            this.activity = activity
            fragmentHelper = navigator
        }
    }),
    FAVORITE_CONNECTIONS(22, R.string.start_home_module_favorite_connections, { activity, navigator, home ->
        HomeModuleFavoriteConnectionsView(activity).apply {
            favoriteList = navigator
            favoriteStore = home
        }
    }),
    ACTIVE_CONNECTION(23, R.string.start_home_module_active_connection, { activity, _, _ ->
        HomeModuleActiveConnectionView(activity)
    }),
    TICKET_LINK_LIST(24, R.string.start_home_module_ticket_link_list, { activity, _, _ ->
        HomeModuleTicketLinkListView(activity).apply { this.activity = activity }
    }),
    RSS_TABS(25, R.string.start_home_module_rss_tabs, { activity, _, home ->
        HomeModuleRssTabsView(activity).apply {
            tabOwner = home
            tabs = createTabs()
        }
    }),
    NEARBY_POI(26, R.string.start_home_module_nearby_poi, { activity, navigator, _ ->
        HomeModuleNearbyPoiView(activity).apply {
            fragmentManager = activity
            mapViewModel = navigator
            clickListener = LocationClickListener()
        }
    });

    /**
     * Built once per constant from the resource id; the string is resolved where it is shown.
     */
    override val title: Text = Text.FromResource(titleResId)

    /**
     * Each call makes a new view; NEARBY_DEPARTURES, for example, is tracked as
     * "nearby_departures".
     */
    fun createView(activity: FragmentActivity, navigator: Navigator, home: HomeScreenFragment): HomeModuleView = factory(activity, navigator, home).also {
        it.setModuleTrackingName(name.lowercase())
    }

    /**
     * Entries hold no enabled flag, so the call changes nothing.
     */
    override fun setModuleEnabled(enabled: Boolean) {}

    /**
     * find compares against the id's decimal text: "22" gives FAVORITE_CONNECTIONS, while "022" or
     * "7" give null.
     */
    companion object {
        /** Returns the module with this id (as written in the saved order), or null. */
        @JvmStatic
        fun find(id: String): HomeModuleRegistry? = entries.firstOrNull { it.id.toString() == id }
    }
}
