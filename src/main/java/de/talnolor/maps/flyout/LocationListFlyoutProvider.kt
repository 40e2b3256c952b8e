/*
 * Shows a map flyout with a non-draggable list of locations, built from mobility-map locations and
 * favorites merged into one LiveData. The list view is inflated once and cached, so every later
 * createView call returns the same view with the same adapter. When the lifecycle resumes, each
 * new merged list goes to the adapter and toggles an error text. The current device position is
 * also fed to the adapter while the lifecycle is at least STARTED. The flyout can expand to just
 * below an app-bar-high margin at the top.
 */
package de.talnolor.maps.flyout

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.stripFromParent
import de.talnolor.utils.livedata.multiMapLiveData
import ellazo.FavoriteLocationsProvider
import ellazo.LocationListAdapter
import ellazo.LocationsMerger
import ellazo.MapListFlyoutViewFactory
import ellazo.MobilityMapProvider
import ellazo.SelectLocationAction
import kotlinx.coroutines.launch

class LocationListFlyoutProvider(
    activity: FragmentActivity,
    internal val mapViewModel: MapViewModel,
    mobilityMapLocationFlyoutProvider: MobilityMapProvider,
    favoriteLocationsProvider: FavoriteLocationsProvider
) : FlyoutProvider(activity) {
    private val adapter: LocationListAdapter = LocationListAdapter(activity, SelectLocationAction(this))
    /**
     * Emits the result of LocationsMerger for the two sources; the list is only observed after
     * resumeLifecycle.
     */
    private val locations = multiMapLiveData(
        mobilityMapLocationFlyoutProvider.locationParamsLiveData,
        favoriteLocationsProvider.favoriteLocations,
        LocationsMerger(this, activity)
    )
    /**
     * Null until the first createView call, so lists that arrive before then reach the adapter but
     * cannot toggle the error text.
     */
    private var cachedView: View? = null

    private val flyoutType = FlyoutType.LIST

    private val staticHeader: View by lazy {
        MapListFlyoutViewFactory(activity)()
    }

    private val showHeader = true

    private val marginTop by lazy {
        marginTopPixels(this, activity)
    }

    /**
     * Built during construction, so the lazy marginTop is resolved at that point and the activity
     * theme must be usable by then.
     */
    private val maxExpandHeight = Flyout.MaxExpandHeight.MarginTop(marginTop)

    override fun getFragment(): Fragment? {
        return null
    }

    override fun createView(container: ViewGroup): View {
        // reuse the view created before, if there is one
        var viewToReturn = cachedView?.let { it.stripFromParent() }

        if (viewToReturn == null) {
            // Inflated without attaching (false), so the flyout container decides where the view
            // is added.
            viewToReturn = LayoutInflater.from(context).inflate(R.layout.haf_map_list_fragment, container, false)
            val recyclerView = viewToReturn.findViewById<RecyclerView>(R.id.list_map_station)
            recyclerView.adapter = adapter
            cachedView = viewToReturn
        }
        return viewToReturn
    }

    override fun getFlyoutType(): FlyoutType {
        return flyoutType
    }

    override fun getMaxExpandHeight(): Flyout.MaxExpandHeight {
        return maxExpandHeight
    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun getContentView(): View? {
        return staticHeader
    }

    /**
     * Always true, because showHeader is a constant.
     */
    override fun hasContent(): Boolean {
        return showHeader
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)

        // Observes with the provider itself as lifecycle owner, not with the owner that was passed
        // in.
        locations.observe(this) { list ->
            // the error message is shown while there are no locations
            cachedView?.findViewById<TextView>(R.id.text_error_message)?.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(list)
        }

        // repeatOnLifecycle cancels collection below STARTED and starts a fresh collection each
        // time STARTED is reached again; every row is rebound because the position is held by the
        // adapter rather than by single items.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentPositionFlow(context).collect {
                    adapter.geoPositioning = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

/**
 * The list leaves the height of an app bar (the activity theme's actionBarSize) of the map free
 * above it.
 */
private fun marginTopPixels(provider: FlyoutProvider, activity: FragmentActivity): Int {
    val value = TypedValue()
    // The true flag resolves theme references; a theme without actionBarSize gives a margin of 0.
    if (!activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        return 0
    }
    // Converts the complex dimension with the display metrics, e.g. 56dp at density 2.0 gives 112
    // px.
    return TypedValue.complexToDimensionPixelSize(value.data, provider.context.resources.displayMetrics)
}
