/*
 * A fragment that shows the events for one date as a list, with a category filter panel and a
 * switch to a map child fragment. It shares an activity-scoped view model that holds the date, the
 * selected category, the event lists, and the loading and error state. onCreateView wires that
 * state to the adapter and views through helper observers. The filter button and dimmed background
 * open and close the panel through setControlsVisible, while a category choice runs
 * CategoryFilterListener, which updates the view model and checks the map. The menu actions switch
 * between list and map through showingMap, and onResume/onPause change and restore the action bar
 * elevation.
 */
package de.talnolor.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.events.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Timestamp
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent
import ellazo.BaseFragment
import ellazo.ConfigRequest
import ellazo.ConfigStore
import ellazo.OnlineAppConfigLoader
import ellazo.DateButtonClickHandler
import ellazo.EventDateBinder
import ellazo.EventErrorHandler
import ellazo.EventFilterResultHandler
import ellazo.EventGroupsObserver
import ellazo.EventListAdapter
import ellazo.EventListClickListener
import ellazo.EventMapScreen
import ellazo.EventViewModel
import ellazo.EventsListCallback
import ellazo.GroupedLocationProvider
import ellazo.LoadingStateObserver
import ellazo.MapConfigLoader
import ellazo.MenuAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventOverviewScreen : BaseFragment() {

    /**
     * Scoped to the activity, so the date and the selected category outlive this fragment's views
     * and instances within that activity.
     */
    val viewModel: EventViewModel by activityViewModels()
    /**
     * This is lazy so requireActivity is not called before the fragment is attached. It uses the
     * "events" map config only when that key is valid, else "default", in the map page's scope
     * ([EventsListCallback]'s arguments).
     */
    val mapViewModel: MapViewModel by lazy {
        MapViewModel.forBundle(
            requireActivity(), this,
            MapScreen.ScreenArgs.buildArgsDefault(
                if (MapConfigLoader.isKeyValid(requireActivity(), "events")) "events" else "default",
                "event_overview",
                14,
            )
        )
    }
    private var mapOverlay: GroupedLocationProvider? = null

    private var listView: CustomListView? = null
    private var filterContainer: RelativeLayout? = null
    var mapFragment: EventMapScreen? = null
    /**
     * Removed from the map in onDestroyView when mapOverlay is null.
     */
    var currentMapData: GroupedLocationProvider? = null
    private var mapFragmentContainer: View? = null
    /**
     * Kept on the fragment rather than in the view, so onCreateView can switch back to the map
     * after the view is recreated.
     */
    private var showingMap: Boolean = false
    var filterBar: EventFilterBar? = null
    private var scrollView: ScrollView? = null
    private var actionBar: ActionBar? = null
    /**
     * Saved in onCreateView before onResume sets the elevation to 0, so onPause can put the
     * original value back.
     */
    private var actionBarElevation = 0f
    private var optsBlackBg: View? = null

    private val categorySelectListener = object : EventFilterBar.CategorySelectListener {
        // Choosing all events only closes the panel, and the filter button keeps its previous
        // text.
        override fun onAllEventsSelected() {
            setControlsVisible(false)
        }

        override fun onCategorySelected(selectedTitle: String) {
            filterButton?.let {
                it.text = selectedTitle
                it.contentDescription = requireContext().getString(R.string.haf_descr_events_filter, selectedTitle)
            }
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this flag is set before the
     * menu actions below are added.
     */
    init {
        defaultMenuActionsEnabled = true
    }

    /**
     * Both actions start hidden; updateMenuItems then shows exactly one of them.
     */
    private val showMapAction: MenuAction
        = addSimpleMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 0) {
                showMapView()
        }.setVisible(false)
    private val showListAction: MenuAction
        = addSimpleMenuAction(R.string.haf_show_list, R.drawable.haf_action_list, 0) {
            // Only hides the map container. The map child fragment stays attached until
            // showMapView replaces it.
            mapFragmentContainer?.visibility = View.GONE
            listView?.visibility = View.VISIBLE
            showingMap = false
            updateMenuItems()
        }.setVisible(false)
    private var filterVisible: Boolean = false
    var dateButton: Button? = null
    private var filterButton: Button? = null

    /**
     * Must stay after both action declarations: placed earlier, updateMenuItems would read
     * showMapAction and showListAction before they are initialized.
     */
    init {
        updateMenuItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_events)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A date already set in the shared view model is kept, and the current time is used only
        // when none exists yet.
        if(viewModel.eventDate.value == null) {
            viewModel.setEventDate(Timestamp())
        }

        // Stays null when the host is not an AppCompatActivity, which makes the elevation handling
        // a no-op.
        actionBar = (requireActivity() as? AppCompatActivity)?.supportActionBar
        actionBar?.let {
            actionBarElevation = it.elevation
        }

        val v = inflater.inflate(R.layout.haf_screen_event_overview, container, false) as ViewGroup
        scrollView = v.findViewById(R.id.scroll_view_events)
        val lAdapter = EventListAdapter(context)

        listView = v.findViewById(R.id.list_events)
        listView?.adapter = lAdapter

        // These observers are bound to viewLifecycleOwner, so they are dropped in onDestroyView
        // and are not added twice when the view is recreated.
        viewModel.eventNames.observe(viewLifecycleOwner, EventsListCallback(lAdapter, this)::invoke)

        val errorHandler = EventErrorHandler(this)
        viewModel.errorState.observeEvent(viewLifecycleOwner) { errorState ->
            errorHandler(errorState)
        }

        viewModel.loading.observe(viewLifecycleOwner, LoadingStateObserver(lAdapter))

        viewModel.requestErrorState.observe(viewLifecycleOwner, EventFilterResultHandler(lAdapter, this)::invoke)

        listView?.onItemClickListener = EventListClickListener(this)

        filterContainer = v.findViewById(R.id.view_event_filter_container)

        filterBar = v.findViewById<EventFilterBar?>(R.id.view_event_filter)?.apply {
            setOnFilterChangeListener(CategoryFilterListener())
        }

        filterBar?.apply {
            setCategorySelectListener(this@EventOverviewScreen.categorySelectListener)
        }

        filterBar?.apply {
            // The listeners must be set first: this call runs CategoryFilterListener with the
            // restored category. As a result, every view creation refreshes the filtered list,
            // sends a tracking event and checks the map selection.
            selectedGroupId = viewModel.selectedEventId
            filterChangeListener?.onFilterChanged(selectedGroupId)
        }

        val repo = EventResourceProvider(requireContext())
        val groups = repo.groups
        val observer = EventGroupsObserver(this)
        groups.observe(viewLifecycleOwner, observer)


        mapFragmentContainer = v.findViewById(R.id.fragment_map)

        dateButton = v.findViewById<Button>(R.id.button_date)?.apply {
            setOnClickListener(DateButtonClickHandler(this@EventOverviewScreen))
        }

        viewModel.eventDate.observe(viewLifecycleOwner, EventDateBinder(this)::invoke)

        filterButton = v.findViewById<Button>(R.id.button_event_filter)?.apply {
            // When the flag is false, the button is hidden and gets no click listener. The flag
            // defaults to true when the key is missing.
            if(!MainConfig.getInstance().getBoolean("EVENT_CATEGORY_FILTER_ENABLED", true)) {
                visibility = View.GONE
            }
              else  {
               setOnClickListener {
                   setControlsVisible(!filterVisible)
               }

                // Built from the layout's initial button text. onCategorySelected later replaces
                // it with the chosen title.
                val buttonDescription = requireContext().getString(R.string.haf_descr_events_filter, text)

                contentDescription = buttonDescription
            }
        }

        optsBlackBg = v.findViewById(R.id.opts_blackbg)
        optsBlackBg?.setOnClickListener {
            setControlsVisible(false)
        }


        // A no-op when mapFragment is still null, so the list stays visible in that case.
        if (showingMap) {
            showMapView()
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes mapOverlay when it is set, otherwise currentMapData. Reading mapViewModel here
        // creates it if nothing else has used it yet.
        mapViewModel.removeFromMap(mapOverlay ?: currentMapData)
    }

    override fun onPause() {
        super.onPause()
        actionBar?.elevation = actionBarElevation

    }

    override fun onResume() {
        super.onResume()
        // The elevation stays 0 only while this screen is resumed.
        actionBar?.elevation = 0f

        // try loading categories
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (MainConfig.getInstance().getBoolean("EVENT_CATEGORY_FILTER_ENABLED", true)) {
                    // Requests event groups from ConfigStore only when none are loaded yet. This
                    // runs on the IO dispatcher inside lifecycleScope.
                    if (OnlineAppConfigLoader.loadEventGroups(requireContext()).value == null) {
                        val req = ConfigRequest()
                        req.eventGroups = true
                        ConfigStore.load(requireContext(), req)
                    }
                }
            }
        }


        Webbug.trackScreen(requireActivity(), "events-main-list")
    }

    fun setControlsVisible(visible: Boolean) {
        // While the panel is open, the list area is hidden from accessibility services, so screen
        // readers only reach the panel and the controls.
        scrollView?.importantForAccessibility = if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        optsBlackBg.setVisible(visible)
        filterButton?.isSelected = visible
        filterContainer.setVisible(visible)
        filterBar.setVisible(visible)

        // Read by the filter button's click listener to toggle the panel open or closed.
        filterVisible = visible
    }

    private fun showMapView() {
        // Does nothing at all until mapFragment has been set elsewhere.
        mapFragment?.let { fragment ->
            mapFragmentContainer?.let { container ->
                childFragmentManager.commit {
                    // Without a back stack entry, Back does not return from the map to the list.
                    // The list is reached only through the menu action.
                    disallowAddToBackStack()
                    replace(container.id, fragment)
                }
                container.visibility = View.VISIBLE
            }

            listView?.visibility = View.GONE
            showingMap = true
            updateMenuItems()
            Webbug.trackScreen(requireActivity(), "events-main-map")
        }
    }

    private fun updateMenuItems() {
        showMapAction.setVisible(!showingMap)
        showListAction.setVisible(showingMap)
    }

    private inner class CategoryFilterListener : EventFilterBar.OnFilterChangeListener {
        override fun onFilterChanged(category: String?) {
            // Sent on every call, including the one made from onCreateView.
            Webbug.trackEvent("events-category-selected")

            viewModel.selectedEventId = category
            viewModel.refreshFilteredEventList()

            // A null result leaves needToAdd false, so the map is not changed.
            val retrievedResult = mapViewModel.findMapEvents()

            // the map's current location is no longer among the shown events
            var needToAdd = false
            retrievedResult?.entries?.let { eventList ->
                val hasLocation = eventList.any { it.location == mapViewModel.selection.value?.location }
                if(!hasLocation) {
                    needToAdd = true
                }

            }

            if(needToAdd) {
                mapViewModel.zoomAndSave()
            }

        }
    }
}
