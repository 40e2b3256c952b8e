/*
 * Handles clicks on the location flyout's buttons for the current location, with each button id
 * leading to its own action: a station board request, a reachability overlay toggle, handing the
 * location to the planner as start, destination or via point, flipping the live-map station
 * filter, a quick walk, or a tariff link. Start and destination go through dispatchLocations,
 * which swaps in the main mast and posts select tasks on the UI thread to the view model's
 * stationTargetSetter. The reachability controller is created on first enable and kept across
 * clicks. Because location is a var, each click acts on whatever location was assigned last.
 */
package de.talnolor.maps.flyout

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.tracking.Webbug
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.setVisible
import ellazo.AppServices
import ellazo.ConnectionRequestStorage
import ellazo.DialogClickListener
import ellazo.FragmentStackController
import ellazo.QuickWalkProvider
import ellazo.ReachabilityController
import ellazo.ReachabilityListener
import ellazo.RequestParams
import ellazo.SelectDestTask
import ellazo.SelectStartTask
import ellazo.SelectViaTask
import ellazo.ViaSearchListener
import java.util.Arrays

class FlyoutButtonListener(
    val activity: FragmentActivity,
    val navigator: FragmentStackController,
    val mapComponent: MapComponent,
    val mapViewModel: MapViewModel,
    val quickWalkProvider: QuickWalkProvider?,
    var location: Location
) : View.OnClickListener {

    /**
     * Set from outside; while it is null, toggling reachability updates only the button and the
     * map overlay, not the flyout's legend.
     */
    var reachabilityListener: ReachabilityCallback? = null
    /**
     * Passed unchanged to calculateReachability on every enable and may be null.
     */
    var reachabilityCallbackHolder: ReachabilityController.Callback? = null
    /**
     * Created on the first enable and reused afterwards, so a later disable hides the overlay
     * drawn by the same controller.
     */
    var reachabilityController: ReachabilityController? = null

    interface ReachabilityCallback

    /**
     * Either argument may be null, and with both null nothing happens. Each non-null location is
     * replaced by its main mast and then posted as start (SelectStartTask) or destination
     * (SelectDestTask(1, …)) to the stationTargetSetter.
     */
    fun dispatchLocations(from: Location?, to: Location?) {
        val location1 = from?.getMainMastOrThis()
        val location2 = to?.getMainMastOrThis()
        if (location1 == null && location2 == null) {
            return
        }
        if (location1 != null) {
            // The screen behind the map (planner, history) takes it as its first target; without
            // one the selection is dropped without notice.
            val observer = mapViewModel.stationTargetSetter
            observer?.let {
                runOnUiThread(SelectStartTask(observer, location1))
            }
        }
        // Checked independently of the start, so one call can post both targets.
        if (location2 != null) {
            val observer = mapViewModel.stationTargetSetter
            observer?.let {
                runOnUiThread(SelectDestTask(1, observer, location2))
            }
        }
    }

    /**
     * Acts on the clicked view's id; any other id is ignored.
     */
    override fun onClick(v: View) {
        val stationId = R.id.button_map_flyout_mobilitymap_stboard
        val reachabilityId = R.id.button_map_flyout_mobilitymap_reachability
        val dest2Id = R.id.button_map_flyout_mobilitymap_as_destination
        val startId = R.id.button_map_flyout_mobilitymap_as_start
        val viaId = R.id.button_map_flyout_mobilitymap_as_via
        val livemapFilterId = R.id.button_map_flyout_mobilitymap_livemap_filter
        val quickwalkId = R.id.button_map_flyout_mobilitymap_quickwalk
        val tariffsId = R.id.button_map_flyout_mobilitymap_tariffs
        when (v.id) {
            stationId -> {
                val stationToUse = location.getMainMastOrThis()
                // A location of type 102 is kept out of the history, while every other type is
                // added.
                if (stationToUse.type != 102) {
                    History.add(stationToUse)
                }
                // If the config key is absent, the default true makes old false and the request
                // carries no timestamp. Only when REQUEST_NOW_SETS_NOW_MODE is false does it get a
                // fresh Timestamp().
                val old = !MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
                val requestParams = RequestParams(stationToUse, if (old) Timestamp() else null, true)
                val executor = AppServices.instance.stationTableRequester(activity, navigator)
                executor.request(requestParams, true, false, false)
                Webbug.trackEvent("mapflyout-stationboard-pressed")
            }
            reachabilityId -> {
                // The new state is the inverse of the button's current one; for example, an
                // unselected button becomes selected and starts the calculation.
                val selected = !v.isSelected
                if (selected) {
                    Webbug.trackEvent("mapflyout-reachability-enabled")
                    v.isSelected = true
                    if (reachabilityController == null) {
                        reachabilityController = ReachabilityController(activity, mapViewModel, mapComponent)
                    }
                    // The !! holds because the controller was assigned just above if it was null.
                    reachabilityController!!.calculateReachability(location, reachabilityCallbackHolder)
                } else {
                    Webbug.trackEvent("mapflyout-reachability-disabled")
                    v.isSelected = false
                    // Disabling before any enable finds no controller, so nothing is hidden.
                    reachabilityController?.hideReachability()
                }
                val callbackHolder = reachabilityListener
                if (callbackHolder != null) {
                    // The listener is assumed to be a ReachabilityListener whose target is a
                    // MobilityMapLocationFlyout; any other type throws ClassCastException.
                    val flyout = (callbackHolder as ReachabilityListener).target as MobilityMapLocationFlyout
                    // The flyout's pending flag and its legend's loading state and visibility
                    // follow the new selection. pauseProvider then calls switchHeader only if that
                    // flyout's provider is the active one.
                    flyout.hasPendingRequest = selected
                    val reachabilityLegend = flyout.reachabilityLegend
                    reachabilityLegend?.setLoading(selected)
                    reachabilityLegend.setVisible(selected)
                    flyout.pauseProvider()
                }
            }

            dest2Id -> {
                dispatchLocations(null, location)
                Webbug.trackEvent("mapflyout-destination-pressed")
            }

            startId -> {
                dispatchLocations(location, null)
                Webbug.trackEvent("mapflyout-start-pressed")
            }

            viaId -> {
                val viaLocation = location
                val request = ConnectionRequestStorage.get()
                val req = request.viaLocations
                // The index of the first empty via slot is used; for example, slots [A, null,
                // null] give index 1. When every slot is filled, indexOf returns -1 and the alert
                // below is shown instead.
                val index = Arrays.asList(*req).indexOf(null)
                if (index > -1) {
                    val observer = mapViewModel.stationTargetSetter
                    observer?.let {
                        val task = SelectViaTask(observer, viaLocation, index)
                        runOnUiThread(task)
                    }
                } else { // inform user, that via locations limit is reached
                    val alert = AlertDialog.Builder(activity)
                    alert.setTitle(R.string.haf_via_count_exceeded_title)
                    alert.setMessage(R.string.haf_via_count_exceeded_descr)
                    alert.setNegativeButton(R.string.haf_ok, DialogClickListener())
                    // The positive button hands this listener to ViaSearchListener, while the
                    // negative one uses a plain DialogClickListener.
                    alert.setPositiveButton(R.string.haf_via_count_exceeded_btn_to_search, ViaSearchListener(this))
                    alert.create().show()
                }
                // Tracked on both paths, whether or not a free slot was found.
                Webbug.trackEvent("mapflyout-via-pressed")
            }

            livemapFilterId -> {
                // With no current filter value there is nothing to flip, so the click does
                // nothing. Otherwise the inverted value is posted and a matching message is shown.
                if (mapViewModel.stationFilterEnabled.value != null) {
                    val newState = !mapViewModel.stationFilterEnabled.value!!

                    postValue(mapViewModel.stationFilterEnabled, newState)
                    mapViewModel.postMessage(
                        if (newState) R.string.haf_descr_map_livemap_stationfilter_on else R.string.haf_descr_map_livemap_stationfilter_off
                    )
                    val mapConf = mapViewModel.mapConfiguration.value
                    if (mapConf != null) {
                        val liveMapConf = mapConf.liveMapConfiguration
                        // The button shows the selected state only when the live map configuration
                        // has the station filter enabled and shown as a button; the filter value
                        // itself flips in either case.
                        if (liveMapConf != null && liveMapConf.stationFilter && liveMapConf.stationFilterAsButton) {
                            v.isSelected = newState
                        }
                    }
                }
            }

            quickwalkId -> {
                if (quickWalkProvider != null) {
                    Webbug.trackEvent("mapflyout-quickwalk-pressed")
                    quickWalkProvider.calculate(location)
                    // Without a provider, the click does nothing and is not tracked.
                    return
                }
            }

            tariffsId -> {
                // linkForLocation may return null, and in that case nothing opens.
                val task = AppServices.instance.createActivityHost(activity, navigator).linkForLocation(location)
                task?.openLink()
            }
        }
    }
}
