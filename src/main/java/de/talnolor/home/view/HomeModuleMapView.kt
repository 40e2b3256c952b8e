/*
 * Home screen module that embeds a MapScreen in preview mode and zooms it to the last found
 * location. onAttach() creates the screen and its MapViewModel once, then on every attach puts the
 * screen fragment into the module's container. onLocationResult() zooms an existing view model and
 * remembers the point. A location that arrives before the first attach is therefore applied when
 * the view model is created.
 */
package de.talnolor.home.view

import de.talnolor.app.MainConfig
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.talnolor.android.R
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.data.GeoPoint
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.isScreenConfiguredInMoreScreen
import de.talnolor.utils.livedata.observeEvent
import ellazo.HomeModuleCallbacks
import androidx.lifecycle.LifecycleOwner
import ellazo.Navigator
import ellazo.PreviewMapEventObserver

open class HomeModuleMapView : HomeModuleView, HomeModuleCallbacks, LocationCallback {

    companion object {
        @JvmStatic
        fun createZoomPosition(location: GeoPoint): ZoomPositionBuilder =
            ZoomPositionBuilder().setBoundsValue(location).setZoomValue(15f)
    }

    /**
     * Read once, when the view is created.
     */
    val mapPlannerEnabled = MainConfig.instance.getBoolean("MAP_PLANNER", false)
    var activity: ComponentActivity? = null
    var navigator: Navigator? = null
    var mapScreen: MapScreen? = null
    var mapViewModel: MapViewModel? = null
    var lastPoint: GeoPoint? = null

    constructor(activity: FragmentActivity) : super(activity, null, 0) {
        this.activity = activity
        inflateLayout(R.layout.haf_view_home_module_map)
    }

    override fun onAttach(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        // Creation happens only on the first attach; later attaches reuse the same screen and view
        // model.
        if (mapScreen == null) {
            val screen = MapScreen.create("homescreen")
            mapScreen = screen
            // activity is set in the constructor and must be present here.
            val viewModel = MapViewModel.forScreen(activity!!, screen)
            mapViewModel = viewModel
            postValue(viewModel.previewMode, true)
            val description = context.getString(R.string.haf_descr_home_module_map)
            postValue(viewModel.previewModeDescription, description)
            val point = lastPoint
            if (point != null) {
                viewModel.zoom(createZoomPosition(point))
            }
        }
        val map = mapScreen!!
        // The fragment transaction only runs when the manager is not destroyed and the content
        // view exists.
        if (!fragmentManager.isDestroyed && contentView != null) {
            // Map taps are only observed when the livemap or mobilitymap action, the map planner
            // or a mobility_map entry in the more screen is available.
            if (NavigationActionProvider.getAction("livemap") != null ||
                NavigationActionProvider.getAction("mobilitymap") != null || mapPlannerEnabled ||
                isScreenConfiguredInMoreScreen(context, "mobility_map")
            ) {
                mapViewModel!!.clickEvent.observeEvent(map, observer = PreviewMapEventObserver(0, this))
            }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.disallowAddToBackStack()
            fragmentTransaction.replace(R.id.home_module_map_fragment, map)
            // commitAllowingStateLoss does not throw after the activity's state is saved, and
            // executePendingTransactions applies the replacement before onAttach returns.
            fragmentTransaction.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
    }

    override fun onLocationResult(
        positioning: GeoPositioning?,
        result: LocationCallback.SearchResult,
        flag: Boolean
    ) {
        if (result == LocationCallback.SearchResult.FOUND) {
            val viewModel = mapViewModel
            if (viewModel != null && contentView != null) {
                viewModel.zoom(createZoomPosition(positioning!!.point))
            }
            // The point is stored even without a view model, so onAttach can zoom to it later.
            lastPoint = GeoPoint(positioning!!.latitude, positioning.longitude)
        }
    }
}
