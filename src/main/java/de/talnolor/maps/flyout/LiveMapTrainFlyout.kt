/*
 * Builds the map flyout for one live-map train. The constructor inflates a header, a button bar
 * and a stop-info layout, and fills them from the matched journey and its product. updateStopViews
 * then fills in the previous and next stop. On resume the flyout shows the journey on the map and
 * binds a recenter button from the surrounding map content, whose visibility follows the view
 * model's follow mode. Closing clears following and the loading text, cancels the journey loader
 * and hides any highlighted route. Recentering needs a journey loader assigned from outside;
 * following goes through the follow handler, and results flow back through the view model.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.MatchingJourney
import de.talnolor.data.Stop
import de.talnolor.data.Journey
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible

import de.talnolor.android.map.R

import ellazo.ConnectionError
import ellazo.LiveMapProductResourceProvider
import ellazo.MapFollowMode
import ellazo.FlyoutClickListener
import ellazo.ActionRunnable
import ellazo.JourneyLoadListener
import androidx.core.content.ContextCompat
import ellazo.FollowTrainHandler
import ellazo.MapDataStyling
import ellazo.JourneyLoader
import androidx.lifecycle.LifecycleOwner

/**
 * When liveMap is null, each liveMap check falls to its default: stop info is off, the
 * route-details button is shown and the route is never auto-shown.
 */
class LiveMapTrainFlyout(context: Context,
                         internal val mapViewModel: MapViewModel,
                         private val mapComponent: MapComponent,
                         internal val liveMap: LiveMap?,
                         private val journeyParams: NearbyJourneyParams,
                         providerRes: LiveMapProductResourceProvider,
                         internal val followTrainHandler: FollowTrainHandler,
                         private val basicMapContent: BasicMapContent) : FlyoutProvider(context) {

    override fun getFlyoutType(): TalnolorDataTypes.FlyoutType {
        return TalnolorDataTypes.FlyoutType.JOURNEY
    }

    /**
     * The stop-info view is offered only when the live map enables station infos, which is the
     * same condition updateStopViews checks before filling it.
     */
    override fun createView(container: ViewGroup): View? {
        return if (liveMap?.stationInfos == true) contentView else null
    }

    override fun getFragment(): Fragment? {
        return null
    }

    /**
     * These views come from the surrounding map content in resumeLifecycle, so they stay null
     * until then and each use checks for that.
     */
    private var recenterButtonLayout: ConstraintLayout? = null
    private var recenterButton: MaterialButton? = null
    /**
     * Holds the button's own icon so it can be restored after recenterOnJourney swaps in a
     * transparent drawable during loading.
     */
    private var recenterButtonIcon: Drawable? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set from outside and used once by JourneyLoadCallback: it is cleared after an auto-shown
     * result or on a loading error.
     */
    var autoShowPending = false
    /**
     * The journey drawn highlighted by JourneyLoadCallback; onClosed hides it and resets it to
     * null.
     */
    internal var pendingJourney: Journey? = null
    /**
     * Recomputed by each updateStopViews call and reported through hasContent.
     */
    private var hasBothStops = false
    /**
     * A snapshot of whether the follow handler was active, taken in onClosed under the handler's
     * lock.
     */
    internal var wasFollowing = false
    var journeyLoader: JourneyLoader? = null

    internal val matchingJourney: MatchingJourney = journeyParams.journey

    private val buttonBar: View = View.inflate(context, R.layout.haf_flyout_train_buttonbar, null)
    private val headerView: View = View.inflate(context, R.layout.haf_flyout_train_header, null)
    private val contentView: View = View.inflate(context, R.layout.haf_flyout_train_content, null)
    /**
     * Taken from the product's minimum zoom, or 0 when no product matches. It is passed to the
     * follow handler when following is switched off.
     */
    internal val minZoomLevel: Int

    init {
        val product: LiveMapProduct? = providerRes.findProduct(matchingJourney.journey)
        val iconResult = if (product != null) providerRes.createIcon(product, matchingJourney, false) else null
        // The message hint needs both the product flag and at least one message. With messageCount
        // 0 it stays hidden even if the product asks for hints.
        val showHim = product?.drawHimHint == true && matchingJourney.messageCount > 0
        minZoomLevel = product?.minZoomlevel ?: 0

        val signetView = headerView.findViewById<ProductSignetView>(R.id.view_map_flyout_train_signet)
        signetView?.setProductAndVisibility(matchingJourney.journey.product)

        val nameView = headerView.findViewById<TextView>(R.id.text_map_flyout_train_name)
        nameView?.run {
            text = StringUtils.getJourneyDirection(context, matchingJourney.journey, true)
            contentDescription = context.resources.getString(R.string.haf_descr_map_livemap_flyout_journey, matchingJourney.journey.product.name, matchingJourney.journey.product.journeyNumber)
        }
        // The view shows the direction text but is hidden when the journey number is empty.
        nameView.setVisible(!TextUtils.isEmpty(matchingJourney.journey.product.journeyNumber))

        if (iconResult != null) {
            headerView.findViewById<ImageView?>(R.id.image_map_flyout_train_icon)?.run {
                // A resource id wins. A bitmap is used only when the id is 0, and with neither the
                // icon keeps its inflated state.
                if (iconResult.resId != 0) {
                    setImageResource(iconResult.resId)
                } else if (iconResult.bitmap != null) {
                    setImageBitmap(iconResult.bitmap)
                }
            }
        }

        // The message hint opens route details, like the more button.
        headerView.findViewById<View?>(R.id.image_map_flyout_train_him)?.run {
            visibility = if (showHim) View.VISIBLE else View.GONE
            setOnClickListener(RouteDetailsClickListener())
        }

        val moreView = buttonBar.findViewById<View?>(R.id.image_map_flyout_train_more)
        moreView?.setOnClickListener(RouteDetailsClickListener())
        moreView.setVisible(liveMap?.hideRouteDetailsButton != true)

        // When the follow handler is disabled, the position button is removed from the layout
        // rather than left without a listener.
        buttonBar.findViewById<View?>(R.id.button_map_flyout_livemap_train_position)?.run {
            if (followTrainHandler.isEnabled) {
                setOnClickListener(FollowModeClickListener())
            } else {
                visibility = View.GONE
            }
        }

        // The stops are filled once here and refreshed on each onPrepare.
        updateStopViews()
    }

    override fun getHeaderView() = buttonBar

    override fun getContentView() = headerView

    override fun hasContent() = hasBothStops

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)
        mapViewModel.showJourney(matchingJourney.journey)

        // The recenter views belong to the map content, not to this flyout's layouts, so they are
        // looked up again on every resume.
        recenterButtonLayout = basicMapContent.findViewById(R.id.livemap_recenter_button)
        recenterButton = recenterButtonLayout?.findViewById(R.id.recenter_journey_button)
        recenterButtonIcon = recenterButton?.icon
        progressBar = recenterButtonLayout?.findViewById(R.id.progress_load_journey)
        recenterButton?.setOnClickListener(FlyoutClickListener(this@LiveMapTrainFlyout))

        // The recenter button appears only in FREE mode, when the camera is not tied to the train.
        // Any other mode restores the original icon and hides the button and the progress bar,
        // which also ends a recenter display still in progress.
        mapViewModel.followMode.observe(owner) { followMode ->
            if (recenterButton != null && progressBar != null) {
                recenterButtonLayout?.run {
                    if (followMode == MapFollowMode.FREE) {
                        visibility = View.VISIBLE
                    } else {
                        recenterButton!!.icon = recenterButtonIcon
                        recenterButtonLayout?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                    }
                }
            }
        }

        // The ActionRunnable is deferred until the map component reports the map as loaded.
        mapComponent.runWhenMapIsLoaded(ActionRunnable(0, this))
    }

    override fun onClosed(animated: Boolean, openNearby: Boolean) {
        super.onClosed(animated, openNearby)
        // Following and the loading text are reset first. Then any running load is cancelled and
        // the loader is dropped, so a later recenter loads nothing until a new loader is assigned.
        postValue(mapViewModel.isFollowing, false)
        postValue(mapViewModel.journeyLoadingText, null)
        if (journeyLoader != null) {
            journeyLoader!!.cancelLoading()
        }
        journeyLoader = null
        // Uses the same highlighted styling JourneyLoadCallback drew with. pendingJourney is null
        // here when no route was auto-shown.
        mapViewModel.hideJourney(pendingJourney, MapDataStyling(highlighted = true))
        pendingJourney = null
        // Read under the handler's lock, the same lock FollowModeClickListener uses, before the
        // target is replaced.
        synchronized(followTrainHandler) { wasFollowing = followTrainHandler.state.isActive }
        followTrainHandler.setTarget(matchingJourney?.let { FollowTrainHandler.FollowTarget(it) })
        // The nearby parameters this flyout was built from are sent back as a request event.
        if (openNearby) {
            postEvent(mapViewModel.nearbyJourneyRequests, journeyParams)
        }
    }

    /**
     * Re-shows the journey and refreshes the stops, so a reopened flyout reflects the current
     * previous and next stop.
     */
    override fun onPrepare() {
        mapViewModel.showJourney(matchingJourney.journey)
        updateStopViews()
    }

    /**
     * Lets recenterOnJourney report a successful centering, so a caller such as the follow button
     * acts only after the camera reached the train.
     */
    interface SuccessCallback {
        fun onSuccess()
    }

    private inner class RouteDetailsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            postEvent(mapViewModel.journeyDetailsRequest, matchingJourney.journey)
            Webbug.trackEvent("mapflyout-routedetails-pressed")
        }
    }

    private inner class FollowModeClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The active state is read under the handler's lock, matching onClosed.
            if (synchronized(followTrainHandler) { followTrainHandler.state.isActive }) {
                followTrainHandler.setTarget(null)
                followTrainHandler.follow(matchingJourney, minZoomLevel)
                Webbug.trackEvent("mapflyout-followmode-disabled")
                mapViewModel.showToast(R.string.haf_descr_map_pursuit_off)
                view.isSelected = false
            } else {
                val enableFollow = object : SuccessCallback {
                    override fun onSuccess() {
                        followTrainHandler.followJourney(matchingJourney)
                        mapViewModel.showToast(R.string.haf_descr_map_pursuit_on)
                        view.isSelected = true
                        Webbug.trackEvent("mapflyout-followmode-enabled")
                    }
                }
                // If the map already follows, following is enabled at once. Otherwise it is
                // enabled only after recenterOnJourney succeeds, and not at all on a loading
                // error.
                if (mapViewModel.followMode.value == MapFollowMode.FOLLOW) {
                    enableFollow.onSuccess()
                } else {
                    recenterOnJourney(enableFollow)
                }
            }
        }
    }

    /**
     * A no-op for callers that recenter without a follow-up step.
     */
    internal class EmptySuccessCallback : SuccessCallback {
        override fun onSuccess() {}
    }

    inner class JourneyLoadCallback : JourneyLoadListener {
        override fun onResult(journey: Journey) {
            // The route is drawn only when a show is pending and the live map enables auto-show.
            // The flag is cleared only inside this branch, so a result while auto-show is off
            // leaves it set.
            if (autoShowPending && liveMap?.autoShowRoute == true) {
                pendingJourney = journey
                mapViewModel.updateMap(journey, journey, MapDataStyling(highlighted = true))
                autoShowPending = false
            }
        }

        override fun onLoadingError(code: ConnectionError) {
            // A failed load ends the pending auto-show, so a later result will not draw the route.
            autoShowPending = false
        }
    }

    /**
     * Shows loading on the recenter button, loads the journey's current state, then centers the
     * camera on its position and calls the callback. Every failure restores the button and shows a
     * toast instead.
     */
    fun recenterOnJourney(callback: SuccessCallback) {
        if (recenterButton != null) {
            // The transparent icon leaves room for the progress bar. Both are undone in
            // onLoadingError or by the follow-mode observer.
            val transparentDrawable = ContextCompat.getDrawable(context, R.drawable.haf_transparent_background_checkable)
            recenterButton!!.icon = transparentDrawable
        }
        progressBar?.visibility = View.VISIBLE
        // Uses the loader assigned from outside. With none assigned, no load starts and neither
        // callback runs.
        journeyLoader?.load(this@LiveMapTrainFlyout, matchingJourney.journey, object : JourneyLoadListener {
            override fun onResult(journey: Journey) {
                // A journey without a position cannot be centred, so it is treated like a loading
                // error.
                if (journey.position == null) {
                    onLoadingError(null)
                } else {
                    mapViewModel.showJourney(journey)
                    // The camera keeps the current zoom level while animating to the journey's
                    // position.
                    mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(journey.position).setIsAnimated(true).setZoomValue(mapViewModel.zoomLevel.value))
                    callback.onSuccess()
                }
            }

            // code is null when reached from onResult because the position is missing.
            override fun onLoadingError(code: ConnectionError?) {
                recenterButton?.icon = recenterButtonIcon
                progressBar?.visibility = View.GONE
                postValue(mapViewModel.journeyLoadingText, null)
                mapViewModel.dismissLoading()
                mapViewModel.showToast(R.string.haf_recenter_vehicle_fail)
            }
        })
    }

    /**
     * Shows the previous and next stop with their times. It sets hasBothStops, and does nothing
     * when the live map has station infos off.
     */
    fun updateStopViews() {
        if (liveMap?.stationInfos != true) {
            return
        }
        val previousUnit: Stop? = matchingJourney.getPreviousStop()
        val nextUnit: Stop? = matchingJourney.getNextStop()

        contentView.findViewById<View>(R.id.view_train_flyout_prev_stop_line).setVisible(previousUnit != null)
        contentView.findViewById<View>(R.id.view_train_flyout_next_stop_line).setVisible(nextUnit != null)
        // The divider between the two stops is shown only when both exist.
        contentView.findViewById<View>(R.id.view_train_flyout_divider_line).setVisible(previousUnit != null && nextUnit != null)
        hasBothStops = previousUnit != null && nextUnit != null

        if (previousUnit != null) {
            val prevNameView = contentView.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_name)
            prevNameView.setText(previousUnit.location.name)
            // A negative time counts as absent. For example, departureTime -1 with rtDepartureTime
            // 600 still shows, while both negative or the hide flag set hides the departure.
            val showPrevDeparture = !previousUnit.isDepartureHideTime && (previousUnit.departureTime >= 0 || previousUnit.rtDepartureTime >= 0)
            val prevDepView = contentView.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_dep)
            prevDepView.setVisible(showPrevDeparture)
            val prevTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_prev_stop_time)
            prevTimeView.setVisible(showPrevDeparture)
            // The true flag matches the next stop's departure view, while its arrival view passes
            // false.
            if (prevTimeView != null && showPrevDeparture) {
                prevTimeView.setStop(previousUnit, true)
            }
            // The spoken description combines the stop name with the text of the time view.
            if (prevNameView != null && prevDepView != null && prevTimeView != null) {
                prevNameView.contentDescription = context.resources.getString(R.string.haf_descr_map_flyout_previous_stop, prevNameView.text, prevTimeView.text)
            }
        }
        if (nextUnit != null) {
            val nextNameView = contentView.findViewById<TextView>(R.id.textview_train_flyout_next_stop_name)
            nextNameView.setText(nextUnit.location.name)

            val isArrivalHideTime = nextUnit.isArrivalHideTime
            val arrRt = nextUnit.rtArrivalTime
            val arr = nextUnit.arrivalTime
            // Arrival follows the same rule as departure: not hidden and at least one non-negative
            // time.
            val showArrival = !isArrivalHideTime && (arr >= 0 || arrRt >= 0)

            val nextArrView = contentView.findViewById<TextView>(R.id.textview_train_flyout_next_stop_arr)
            nextArrView.setVisible(showArrival)
            val nextArrTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_arr_time)
            nextArrTimeView.setVisible(showArrival)
            // The arrival time view is filled even when it is hidden.
            nextArrTimeView?.setStop(nextUnit, false)

            // Example: arrival and departure both 600, equal realtime times, equal cancel flags
            // and the config key on, so only the arrival shows. With a departure of 605 both show.
            val isDepHideTime = nextUnit.isDepartureHideTime
            val depRt = nextUnit.rtDepartureTime
            val dep = nextUnit.departureTime
            // The departure is left out when it repeats the shown arrival and the config asks for only one time
            val showDeparture =
                    !isDepHideTime && (dep >= 0 || depRt >= 0) && (!showArrival || !MainConfig.instance.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false) || arr != dep || arrRt != depRt || nextUnit.isArrivalCanceled != nextUnit.isDepartureCanceled)

            contentView.findViewById<View>(R.id.textview_train_flyout_next_stop_dep).setVisible(showDeparture)
            val nextDepTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_dep_time)
            nextDepTimeView.setVisible(showDeparture)
            nextDepTimeView?.setStop(nextUnit, true)
            // The next stop's spoken description uses the arrival time view, not the departure.
            if (nextNameView != null && nextArrView != null && nextArrTimeView != null) {
                nextNameView.contentDescription = context.resources.getString(R.string.haf_descr_map_flyout_next_stop, nextNameView.text, nextArrTimeView.text)
            }
        }
    }

}
