/*
 * Shows a fixed list of clustered locations in a flyout and keeps the list's rows supplied with
 * the device position. The content view is inflated on first request. At that point it binds the
 * adapter and submits one row per location. Tapping a row asks the map view model to select that
 * location at zoom 20. While the provider is at least STARTED, each new position from the position
 * flow is handed to the adapter.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.positioning.currentPositionFlow
import ellazo.LocationListAdapter
import androidx.lifecycle.LifecycleOwner
import ellazo.LocationViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * [FlyoutProvider] to show clustered locations with the [LocationListAdapter].
 */
internal class ClusterFlyoutProvider(
    context: Context,
    private val mapViewModel: MapViewModel,
    private val clusteredLocations: List<Location>,
) : FlyoutProvider(context) {
    /**
     * One adapter per provider. It is bound to the list in staticHeader and updated with positions
     * from resumeLifecycle.
     */
    private val adapter = LocationListAdapter(context) { clickedLocation ->
        mapViewModel.select(clickedLocation, true, true, locationZoom = 20.0f)
    }

    override fun getFlyoutType() = FlyoutType.LOCATION

    override fun getHeaderView(): View? = null

    /**
     * Lazy, so inflation and list submission happen once, on the first getContentView call. Later
     * calls return the same view, and the rows always reflect clusteredLocations as passed to the
     * constructor.
     */
    private val staticHeader: View by lazy {
        val clusterLocationView = View.inflate(context, R.layout.haf_flyout_cluster, null)
        val clusterLocationList =
            clusterLocationView.findViewById<RecyclerView>(R.id.list_cluster_locations)
        clusterLocationList.adapter = adapter
        adapter.submitList(clusteredLocations.map { LocationViewModel(it, context, true) })

        clusterLocationView
    }

    override fun getContentView(): View = staticHeader

    override fun getFragment(): Fragment? = null

    /**
     * There is no expandable content, so createView returns null and everything is shown in the
     * content view.
     */
    override fun hasContent(): Boolean = false

    override fun createView(container: ViewGroup): View? = null

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)
        // The unqualified lifecycleScope belongs to the provider itself as LifecycleOwner, not to
        // the owner parameter. repeatOnLifecycle cancels the collection when the provider drops
        // below STARTED and restarts it when STARTED is reached again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentPositionFlow(context).collect { currentPosition ->
                    adapter.geoPositioning = currentPosition
                }
            }
        }
    }

}
