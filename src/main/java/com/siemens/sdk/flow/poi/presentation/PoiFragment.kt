/*
 * Shows places of interest in two tabs, a featured list and a favorites list, plus an optional
 * Google Maps view of the same places. Data arrives through the view model's poiResult, observed
 * from onResume, which stores the full list in featuredPois, fills the PoiAdapter and starts
 * loading category icons. The menu, search bar and tabs then filter or sort that stored list
 * locally, put the result in currentList and push it through updatePoiList. The map reads
 * currentList, or featuredPois when no filter is set, on every onMapReady, so list changes redraw
 * markers by requesting the map again. The adapter is created in onResume, so callbacks that touch
 * it depend on that having run, and the MapView is handed the fragment's lifecycle calls by hand.
 */
package com.siemens.sdk.flow.poi.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.Menu.CATEGORY_ALTERNATIVE
import android.view.Menu.NONE
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiCategory
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

@Suppress("DEPRECATION")
class PoiFragment : Fragment(), OnMapReadyCallback {

    private lateinit var poiSearchBarButton: FloatingActionButton
    private lateinit var poiLayout: RelativeLayout
    private lateinit var poiEmpty: TextView
    private lateinit var poiFavoriteEmpty: TextView
    private lateinit var poiRecyclerView: RecyclerView
    private lateinit var poiSearchBar: ConstraintLayout
    private lateinit var poiShimmer: ShimmerFrameLayout
    private lateinit var poiSearchQueryButton: Button
    private lateinit var poiSearchInput: TextInputEditText
    private lateinit var poiTabLayout: TabLayout
    private lateinit var poiMapsButton: FloatingActionButton
    private lateinit var poiMapsView: MapView
    private lateinit var poiSwipeRefresh: SwipeRefreshLayout
    /**
     * One inflated marker view shared by the info window adapter for every marker; it is inflated
     * with no parent and only its text changes per marker.
     */
    private lateinit var poiMarkerInfoWindow: ViewGroup
    private lateinit var adapter: PoiAdapter
    private lateinit var glide: RequestManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    internal val viewModel: PoiViewModel by viewModels()

    /**
     * The menu provider now registered, or null after the favorites tab removed it; kept so it can
     * be removed before a new one is added.
     */
    private var poiMenuProvider: MenuProvider? = null

    /**
     * True while the first tab is selected; decides whether refreshes and poiResult updates touch
     * the list, and whether map toggling manages the search button and menu.
     */
    private var featuredTab = true
    /**
     * Full list from the last non-empty poiResult; every filter, the sort and the favorites tab
     * work from this list, and null means nothing has loaded yet.
     */
    private var featuredPois: List<TrmPoi>? = null
    /**
     * Filtered or sorted subset last shown; null means no filter, in which case onMapReady falls
     * back to featuredPois.
     */
    private var currentList: List<TrmPoi>? = null
    /**
     * Categories whose icons have been requested, deduplicated by id, so each category's icon is
     * fetched at most once per fragment instance.
     */
    private val loadedCategories = ArrayList<TrmPoiCategory>()
    /**
     * Scaled marker icons filled in asynchronously by Glide, keyed by the category instance stored
     * in loadedCategories, which is why lookups first resolve that instance by id.
     */
    private val categoriesIcons = mutableMapOf<TrmPoiCategory, Bitmap>()
    /**
     * Last known device location, set only after the location task completes; stays null without
     * permission or when no location is found, and then sorting by distance is unavailable.
     */
    private var userLocation: Location? = null


    /**
     * Builds the options menu from the current state: sorting by distance is offered only while
     * the map is hidden, and the category submenu is rebuilt from featuredPois each time a
     * provider is created.
     */
    private fun createMenuProvider(): MenuProvider {
        return object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(getString(R.string.trm_poi_see_all))
                if (poiMapsView.visibility != View.VISIBLE) {
                    menu.add(getString(R.string.trm_poi_sort_by_distance))
                }
                val subMenu =
                    menu.addSubMenu(NONE, CATEGORY_ALTERNATIVE, NONE, R.string.trm_poi_filter_by_category)
                val categories = mutableListOf<String>()
                // Collects distinct main category names in first-seen order; with featuredPois
                // null the submenu stays empty.
                featuredPois?.forEach {
                    if (!categories.contains(it.poiCategory.mainCategoryName)) {
                        categories.add(it.poiCategory.mainCategoryName)
                    }
                }
                categories.forEach { subMenu.add(CATEGORY_ALTERNATIVE, NONE, NONE, it) }
                menuInflater.inflate(R.menu.menu_poi_filters, menu)
            }

            /**
             * Items are told apart by title text, so any title that is not one of the fixed
             * strings is treated as a category name. Returning false for the submenu header lets
             * the system open the submenu.
             */
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when {
                    menuItem.toString() == getString(R.string.trm_poi_filter_by_category) -> {
                        false
                    }
                    menuItem.toString() == getString(R.string.trm_poi_see_all) -> {
                        removeAllFilters()
                        true
                    }
                    menuItem.toString() == getString(R.string.trm_poi_sort_by_distance) -> {
                        sortByNearestDistance()
                        true
                    }
                    else -> {
                        filterByCategory(menuItem.toString())
                        true
                    }
                }.also {
                    // Any handled choice replaces a name search, so the search text is cleared to
                    // match the list shown.
                    if (it) poiSearchInput.setText("")
                }
            }

            override fun onMenuClosed(menu: Menu) {}

            override fun onPrepareMenu(menu: Menu) {}

        }
    }

    /**
     * Handles tab switches: position 0 is the featured list, position 1 is favorites, and a null
     * tab counts as position 0.
     */
    private fun createTabSelectListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                poiRecyclerView.visibility = View.GONE
                poiEmpty.visibility = View.GONE
                poiFavoriteEmpty.visibility = View.GONE
                startShimmer()
                val index = tab?.position ?: 0
                // The list is emptied and the map closed first so the old tab's rows or markers
                // never show under the new tab.
                adapter.submitList(emptyList())
                if (poiMapsView.visibility == View.VISIBLE) toggleMapView()
                if (index == 0) {
                    featuredTab = true
                    // With nothing loaded, a fetch starts and the method returns early with the
                    // shimmer still running; the poiResult observer stops it when data arrives.
                    if (featuredPois == null) {
                        viewModel.getAllPoi()
                        return
                    }
                    removeAllFilters()
                    poiRecyclerView.scrollToPosition(0)
                    poiSearchBarButton.visibility = View.VISIBLE
                    poiMapsButton.visibility = View.VISIBLE
                    if (poiMenuProvider == null) setMenuProvider()
                    poiRecyclerView.visibility = View.VISIBLE
                }
                if (index == 1) {
                    featuredTab = false
                    poiSearchBar.visibility = View.GONE
                    poiSearchBarButton.visibility = View.GONE
                    loadFavorites()
                    // Favorites have no filter menu, so the provider is removed and set to null,
                    // which lets the featured tab register a new one later.
                    if (poiMenuProvider != null) {
                        poiMenuProvider?.let { requireActivity().removeMenuProvider(it) }
                        poiMenuProvider = null
                    }
                }
                stopShimmer()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }

    /**
     * Posts the stop rather than setting it directly, so it is queued after the start that the
     * filter methods also post and the two run in order.
     */
    private fun displayEmptyList() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
        poiRecyclerView.visibility = View.GONE
        poiEmpty.visibility = View.VISIBLE
    }

    /** Shows the list's refresh indicator while a category's places are filtered. */
    fun startCategoryRefresh() {
        poiSwipeRefresh.isRefreshing = true
    }

    /**
     * Keeps only places whose main category name equals the chosen menu title exactly; an empty
     * result shows the empty text and leaves currentList unchanged.
     */
    private fun filterByCategory(category: String) {
        if (featuredPois != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val list = featuredPois?.filter {
                it.poiCategory.mainCategoryName == category
            }
            if (list.isNullOrEmpty()) displayEmptyList() else {
                currentList = list
                updatePoiList(list)
            }
        }
    }

    /**
     * Case-insensitive substring match on the name; an empty query matches every place, since
     * every string contains the empty string. Does nothing until featuredPois has loaded.
     */
    private fun filterByName(name: String) {
        if (featuredPois != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val list = featuredPois?.filter {
                it.name.contains(name, true)
            }
            if (list.isNullOrEmpty()) displayEmptyList() else {
                currentList = list
                updatePoiList(list)
            }
        }
    }

    /**
     * Shows the places whose id, as a string, appears in the view model's favorites. Favorites are
     * resolved against featuredPois, so with nothing loaded the empty-favorites text appears and
     * the map button is hidden.
     */
    private fun loadFavorites() {
        adapter.submitList(null)
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val favorites = viewModel.getFavorites()
        if (!favorites.isNullOrEmpty() && !featuredPois.isNullOrEmpty()) {
            val list = featuredPois?.filter {
                favorites.contains(it.id.toString())
            }
            currentList = list
            updatePoiList(list)
        } else {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            poiRecyclerView.visibility = View.GONE
            poiEmpty.visibility = View.GONE
            poiMapsButton.visibility = View.GONE
            poiFavoriteEmpty.visibility = View.VISIBLE
        }
    }

    internal fun onFavoriteToggle(poi: TrmPoi) {
        viewModel.favoriteToggle(poi)
    }

    /**
     * Opens the details screen in a new task, passing the place under the extra key "poi".
     */
    internal fun openPoiDetails(poi: TrmPoi) {
        val intent = Intent(requireContext(), PoiDetailsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("poi", poi)
        }
        startActivity(intent)
    }

    /**
     * Clears the filter state so onMapReady and later toggles use featuredPois again, then shows
     * the full list.
     */
    private fun removeAllFilters() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        currentList = null
        updatePoiList(featuredPois)
    }

    /**
     * Removes any earlier provider before adding the new one, so the menu items are never doubled;
     * the provider is shown only while the view lifecycle is at least RESUMED.
     */
    private fun setMenuProvider() {
        val menuHost: MenuHost = requireActivity()
        poiMenuProvider?.let { menuHost.removeMenuProvider(it) }
        val menuProvider = createMenuProvider()
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        poiMenuProvider = menuProvider
    }

    @SuppressLint("CheckResult")
    private fun setupMapView(list: List<TrmPoi>) {
        for (poi in list) {
            if (loadedCategories.none { it.id == poi.poiCategory.id }) {
                loadedCategories.add(poi.poiCategory)
                val url =
                    "https://cdn.example/profile_images/category_icon_400x400.jpg"
                // Size in dp; converted to pixels once the bitmap is ready.
                val sizeInDp = 50
                glide.asBitmap()
                    .load(url)
                    .circleCrop()
                    .into(object : SimpleTarget<Bitmap>(sizeInDp, sizeInDp) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            val scale = poiMapsView.resources.displayMetrics.density
                            // Rounds dp to pixels: at density 2.0, 50 * 2 + 0.5 = 100.5 gives 100
                            // px; at density 2.625, 131.75 gives 131 px.
                            val sizeInPixels = (sizeInDp * scale + 0.5f).toInt()
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                resource,
                                sizeInPixels,
                                sizeInPixels,
                                true
                            )

                            // Resolves the stored instance by id so the map key matches the
                            // instance onMapReady looks up.
                            val category =
                                loadedCategories.first { category -> category.id == poi.poiCategory.id }
                            categoriesIcons[category] = scaledBitmap
                        }
                    })
            }
        }
        poiMapsButton.visibility = View.VISIBLE
        poiMapsButton.setOnClickListener { toggleMapView() }
    }

    /**
     * Sorts ascending by identifyDistance from the last known location, dropping places without
     * latlng. Needs both a loaded list and a location; otherwise a toast says the sort is
     * unavailable.
     */
    private fun sortByNearestDistance() {
        val list = featuredPois
        val location = userLocation

        if (list != null && location != null) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
            val sortedList = list
                .filter { it.latlng != null }
                .sortedWith { firstPoi, secondPoi ->
                    compareValues(
                        firstPoi.identifyDistance(location),
                        secondPoi.identifyDistance(location)
                    )
                }
            if (sortedList.isEmpty()) {
                displayEmptyList()
            } else {
                currentList = sortedList
                updatePoiList(sortedList)
            }
        } else {
            Toast.makeText(
                requireContext(),
                R.string.trm_poi_filter_by_distance_not_available,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun startShimmer() {
        poiShimmer.visibility = View.VISIBLE
        poiShimmer.startShimmer()
    }

    private fun stopShimmer() {
        poiShimmer.visibility = View.GONE
        poiShimmer.stopShimmer()
    }

    /**
     * Flips between list and map; each call requests the map, so markers are redrawn from the
     * current data.
     */
    private fun toggleMapView() {
        poiMapsView.getMapAsync(this)
        poiMapsView.visibility =
            if (poiMapsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        poiSearchBar.visibility = View.GONE
        poiRecyclerView.visibility =
            if (poiRecyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Pull-to-refresh works only while the list is showing.
        poiSwipeRefresh.isEnabled = poiMapsView.visibility != View.VISIBLE
        poiMapsButton.setImageDrawable(
            requireContext().getDrawable(
                if (poiMapsView.visibility == View.VISIBLE) R.drawable.ic_menu_view_list
                else R.drawable.baseline_map_24
            )
        )
        if (featuredTab) {
            poiSearchBarButton.visibility =
                if (poiSearchBarButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Registering the provider again rebuilds the menu, so the distance sort option
            // appears or disappears to match the new map visibility.
            setMenuProvider()
        }
    }

    private fun toggleSearchBarVisibility() {
        poiSearchBar.visibility =
            if (poiSearchBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Submits the list and, once the adapter has applied it, stops the refresh indicator and
     * scrolls to the top if the list is visible. While the map is showing, the map is requested
     * again so its markers follow the new list, and the list stays hidden.
     */
    private fun updatePoiList(list: List<TrmPoi>?) {
        adapter.submitList(list) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            if (poiRecyclerView.visibility == View.VISIBLE)
                poiRecyclerView.scrollToPosition(0)
        }
        poiRecyclerView.adapter = adapter
        if (poiMapsView.visibility == View.VISIBLE) poiMapsView.getMapAsync(this)
        else {
            poiRecyclerView.visibility = View.VISIBLE
            poiEmpty.visibility = View.GONE
        }
    }

    /**
     * Sets up Glide, the fused location client and the view model before any view exists, and asks
     * for location permissions when coarse location is not granted; onResume reads the permission
     * state again each time it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glide = Glide.with(this.requireContext())
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        viewModel.init(requireContext(), requireActivity())
        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION,
                ACCESS_NETWORK_STATE
            )
            ActivityCompat.requestPermissions(
                requireActivity(),
                permissions,
                2
            )
        }
    }

    /**
     * Binds views to fields and wires the listeners; no data is loaded here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentPoiBinding.inflate(inflater, container, false)
        poiLayout = binding.poiRl
        poiShimmer = binding.shimmerLayout
        poiRecyclerView = binding.poiListRv
        poiEmpty = binding.poiEmptyTv
        poiFavoriteEmpty = binding.poiFavoriteEmptyTv
        poiSearchBar = binding.poiSearchBar
        poiSwipeRefresh = binding.poiListSrl
        poiSearchBarButton = binding.poiSearchBtn
        poiSearchInput = binding.poiSearchInputEt
        poiSearchQueryButton = binding.poiQueryBtn
        poiMapsButton = binding.poiMapBtn
        poiMapsView = binding.mapView
        poiTabLayout = binding.poiTabTl
        poiMarkerInfoWindow =
            requireActivity().layoutInflater.inflate(R.layout.poi_marker, null) as ViewGroup
        startShimmer()
        with(poiMapsView) {
            // The thread policy is relaxed to permitAll only for MapView.onCreate and is restored
            // in finally, even if onCreate throws.
            val tempPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(tempPolicy).permitAll().build()
                )
                onCreate(savedInstanceState)
            } finally {
                StrictMode.setThreadPolicy(tempPolicy)
            }
        }
        poiTabLayout.addOnTabSelectedListener(createTabSelectListener())
        // On the featured tab a refresh clears the search and fetches again; on favorites it
        // rebuilds from the already loaded list without fetching.
        poiSwipeRefresh.setOnRefreshListener {
            if (featuredTab) {
                poiSearchInput.setText("")
                viewModel.getAllPoi()
            } else {
                poiRecyclerView.visibility = View.GONE
                loadFavorites()
            }
        }
        poiSearchBarButton.setOnClickListener { toggleSearchBarVisibility() }
        poiSearchQueryButton.setOnClickListener { searchByNameOnClick() }
        return binding.root
    }

    /**
     * MapView needs the host's lifecycle events passed to it; this override and the low memory,
     * pause and resume overrides pass them along.
     */
    override fun onDestroy() {
        super.onDestroy()
        poiMapsView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        poiMapsView.onLowMemory()
    }

    /**
     * Rebuilds the map from scratch: shows the device location only when both location permissions
     * are granted, clears old markers, adds one marker per place with coordinates, and fits the
     * camera around them.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) googleMap.isMyLocationEnabled = true
        googleMap.clear()
        val list = currentList ?: featuredPois
        var minLat = Double.POSITIVE_INFINITY
        var maxLat = Double.NEGATIVE_INFINITY
        var westLng = Double.NaN
        var eastLng = Double.NaN
        if (list != null) {
            for (poi in list) {
                poi.latlng?.let {
                    // latlng holds "lat,lng" as text; the two parts are parsed as doubles.
                    val lat = it.split(",")[0].toDouble()
                    val lng = it.split(",")[1].toDouble()
                    val latLng = LatLng(lat, lng)
                    val category =
                        loadedCategories.firstOrNull { category -> category.id == poi.poiCategory.id }
                    val scaledBitmap = categoriesIcons[category]
                    val markerOptions = MarkerOptions()
                    // Falls back to the default marker when the category icon has not loaded yet.
                    if (category != null && scaledBitmap != null)
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                    markerOptions.position(latLng)
                    markerOptions.title(poi.name)
                    googleMap.addMarker(markerOptions)
                    // Latitude bounds are a plain min and max.
                    minLat = min(minLat, latLng.latitude)
                    maxLat = max(maxLat, latLng.latitude)
                    val lng1 = latLng.longitude
                    // Longitude is tracked as a west-to-east arc that may cross the 180 degree
                    // meridian. The first point sets both ends; a later point outside the arc
                    // extends whichever end is closer going around the globe. Example: with west
                    // 10 and east 20, a point at 5 gives (10-5+360)%360 = 5 against (5-20+360)%360
                    // = 345, so west becomes 5; a point at -170 gives 180 against 170, so east
                    // becomes -170 and the arc crosses the meridian.
                    if (westLng.isNaN()) {
                        eastLng = lng1
                        westLng = eastLng
                    } else if (if (westLng <= eastLng) !(westLng <= lng1 && lng1 <= eastLng) // Standard case
                        else /* westLng > eastLng */ !(westLng <= lng1 || lng1 <= eastLng)) {
                        if (((westLng - lng1) + 360) % 360 < ((lng1 - eastLng) + 360) % 360)
                            westLng = lng1
                        else
                            eastLng = lng1
                    }
                }
            }
        }

        // Every marker shares the same info window view; only its title text is set per marker.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            @SuppressLint("ClickableViewAccessibility")
            override fun getInfoWindow(marker: Marker): View {
                val text = poiMarkerInfoWindow.findViewById<TextView>(R.id.poi_name)
                text.text = marker.title
                return poiMarkerInfoWindow
            }
            override fun getInfoContents(marker: Marker): View? {
                TODO("Not yet implemented")
            }
        })
        // Returning true consumes the click, so only this handler's info window and zoom-10 camera
        // move run.
        googleMap.setOnMarkerClickListener { marker ->
            marker.showInfoWindow()
            val cameraPosition = CameraPosition.Builder()
                .target(marker.position)
                .zoom(10f)
                .build()
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            true
        }
        // Finds the place by marker title in featuredPois, so places sharing a name resolve to the
        // first one in the list.
        googleMap.setOnInfoWindowClickListener { marker ->
            val poi = featuredPois?.first { it.name == marker.title }
            if (poi != null) openPoiDetails(poi)
        }
        // With no coordinates at all, check throws and the catch logs it, leaving the camera
        // unmoved; otherwise the bounds get 200 px of padding.
        try {
            check(!westLng.isNaN()) { "no included points" }
            val bounds = LatLngBounds(LatLng(minLat, westLng), LatLng(maxLat, eastLng))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
        } catch (e: Exception) {
            Log.e("Camera zoom error", e.message, e)
        }
    }

    override fun onPause() {
        super.onPause()
        poiMapsView.onPause()
    }

    /**
     * Attaches the data observer again, creates the adapter and loads data. Without location
     * permission the adapter gets no location and the fetch starts at once. With permission and
     * nothing loaded, the last location is looked up first. If data is already loaded, the current
     * tab is redrawn without fetching.
     */
    override fun onResume() {
        super.onResume()
        poiMapsView.onResume()
        // This observer is registered on every resume, tied to the fragment lifecycle; the one
        // from the previous resume is removed first.
        viewModel.poiResult.removeObservers(this)
        // Results that arrive before this method has created the adapter are ignored.
        viewModel.poiResult.observe(this) { list ->
            if (!::adapter.isInitialized) return@observe
            // Results update the view only on the featured tab; on favorites they just stop the
            // loading indicators, and featuredPois keeps the earlier list.
            if (featuredTab) {
                // An empty result leaves featuredPois unchanged, so filters keep working on the
                // earlier list.
                if (list.isNullOrEmpty()) {
                    poiRecyclerView.visibility = View.GONE
                    poiEmpty.visibility = View.VISIBLE
                    stopShimmer()
                    poiSwipeRefresh.isRefreshing = false
                    return@observe
                }
                featuredPois = list
                adapter.submitList(list)
                if (poiMenuProvider == null) setMenuProvider()
                poiRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                poiRecyclerView.adapter = adapter
                poiRecyclerView.visibility = View.VISIBLE
                // Starts icon loading for any new categories and shows the map button.
                setupMapView(list)
                poiSearchBarButton.visibility = View.VISIBLE
                poiEmpty.visibility = View.GONE
                poiFavoriteEmpty.visibility = View.GONE
            }
            stopShimmer()
            poiSwipeRefresh.isRefreshing = false
        }
        // This branch runs only when neither fine nor coarse location is granted; having either
        // one leads to the location lookup.
        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            adapter = PoiAdapter(
                requireContext(),
                null,
                { viewModel.getFavorites() },
                ::onFavoriteToggle,
                ::openPoiDetails
            )
            viewModel.getAllPoi()
        } else {
            if (featuredPois == null) {
                // Sets a location-less adapter first so the observer finds one even before the
                // location task finishes.
                adapter = PoiAdapter(
                    requireContext(),
                    null,
                    viewModel::getFavorites,
                    ::onFavoriteToggle,
                    ::openPoiDetails
                )
                val result = fusedLocationClient.lastLocation
                // A failed task or a null result leaves userLocation null; the adapter is built
                // again with whatever was found, and only then does the fetch start.
                result.addOnCompleteListener { task ->
                    val location = if (task.isSuccessful) task.result else null
                    userLocation = location
                    adapter = PoiAdapter(
                        requireContext(),
                        location,
                        viewModel::getFavorites,
                        ::onFavoriteToggle,
                        ::openPoiDetails
                    )
                    viewModel.getAllPoi()
                }
            } else {
                if (!featuredTab) {
                    poiRecyclerView.visibility = View.GONE
                    loadFavorites()
                } else removeAllFilters()
            }
        }
    }

    private fun searchByNameOnClick() {
        val query = poiSearchInput.text.toString()
        filterByName(query)
    }

}
