/*
 * Shows a connection's walk section as a map flyout. A lazily inflated header holds the product
 * icon, the destination, a connection bubble and the follow-mode buttons, and it is returned as
 * the content view. createView builds the list of walk directions. resumeLifecycle subscribes to
 * camera events, builds the follow-position handler and, on the first resume after attaching, may
 * auto-center and re-add a connection removed earlier. onClosed undoes this. The attached and
 * wasRemovedFromMap flags carry state between the two calls, and onClosed relies on a handler that
 * only resumeLifecycle creates.
 */
package de.talnolor.maps.flyout

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import de.talnolor.android.map.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.getPointsForZoomInMap
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent

import ellazo.Connection
import ellazo.FlyoutEventObserver
import ellazo.FlyoutQuickWalkListener
import ellazo.FlyoutRunnable
import de.talnolor.maps.utils.FollowCurrentPositionHandler
import ellazo.FollowModeStartClickListener
import ellazo.FollowModeStopClickListener
import ellazo.IvSection
import androidx.lifecycle.LifecycleOwner
import ellazo.QuickWalkZoomCallback
import ellazo.MasterConnection
import ellazo.WalkSectionListAdapter

/**
 * A flyout that shows the walking directions of a quick walk section.
 */
@SuppressLint("InflateParams")
class QuickWalkFlyout(
    context: Context,
    private val originalConnection: Connection,
    internal val ivConSection: IvSection,
    internal val mapViewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val removeOnHide: Boolean,
    private val followModeEnabled: Boolean,
    private val autoCenter: Boolean,
    private val basicMapContent: BasicMapContent
) : FlyoutProvider(context) {

    /**
     * True from the first resumeLifecycle until onClosed, so repeated resumes don't re-run
     * auto-center or re-adding, and onClosed only removes the connection once.
     */
    private var attached = false
    /**
     * Set when onClosed removed the connection from the map, so the next first resume adds it
     * back; it stays true once set.
     */
    private var wasRemovedFromMap = false

    /**
     * Assigned on every resumeLifecycle; onClosed calls stopFollowing on it, so closing before any
     * resume throws UninitializedPropertyAccessException.
     */
    internal lateinit var followCurrentPositionHandler: FollowCurrentPositionHandler

    private var heightRatio: Float = 0f

    /**
     * mapHeightRatio is read once, on first access, so later changes to the header or container
     * height never change this padding.
     */
    private val zoomPoints by lazy {
        ivConSection.getPointsForZoomInMap(bottomPad = mapHeightRatio)
    }

    private var lastPosition: GeoPoint? = null

    /**
     * Fits the camera to zoomPoints with animation and no explicit zoom value; used by the
     * recenter button and by the follow handler.
     */
    fun zoomToRoute() {
        mapViewModel.zoom(
            ZoomPositionBuilder()
                .setZoomValue(null)
                .setIsAnimated(true)
                .setBoundsValue(*zoomPoints)
                .setCallback(QuickWalkZoomCallback(this))
        )
    }

    override fun isConsumingTouch(): Boolean {
        return false
    }

    /**
     * The layout is inflated with the container's layout params but not attached to it; list item
     * clicks go to FlyoutQuickWalkListener with this flyout, and if the list id is absent the view
     * is returned unwired.
     */
    override fun createView(container: ViewGroup): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.haf_flyout_walk_directions_content, container, false)

        val listView = contentView.findViewById<CustomListView>(R.id.list_walk_directions)
        listView?.apply {
            setAdapter(WalkSectionListAdapter(ivConSection, listView.context))
            setOnItemClickListener(FlyoutQuickWalkListener(this@QuickWalkFlyout))
        }
        return contentView
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun getFlyoutType(): TalnolorDataTypes.FlyoutType {
        return TalnolorDataTypes.FlyoutType.LIST
    }

    /**
     * No header slot; the header-like view is delivered through getContentView instead.
     */
    override fun getHeaderView(): View? {
        return null
    }

    /**
     * the result is used as more of a header
     */
    override fun getContentView(): View {
        // Returns the same lazy instance every time, so the findViewById calls in resumeLifecycle
        // reach the buttons that are on screen.
        return staticHeader
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun isCollapsible(): Boolean {
        return false
    }

    /**
     * Inflated without a parent, which is why InflateParams is suppressed; each block below is
     * skipped if its view id is missing.
     */
    private val staticHeader: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.haf_flyout_walk_directions_header, null).apply {

                // product logo
                findViewById<ImageView>(R.id.image_product_icon)?.apply {
                    val drawableResId = ProductResourceProvider(context, ivConSection)
                        .drawableResourceId
                    setImageResource(drawableResId)
                }

                // destination of walk-section
                findViewById<TextView>(R.id.text_line_name)?.apply {
                    text = context.getString(
                        R.string.haf_quick_walk_destination,
                        ivConSection.getArrival().location.name
                    )
                }

                // connection-bubble: the original connection if it has at most one section,
                // otherwise only the walk section
                findViewById<ConnectionTravelInfoView>(R.id.connection_travel_infos)?.apply {
                    // A connection with a sectionCount of 0 or 1 is shown as is; one with, say, 3
                    // sections is replaced by a MasterConnection built from the walk section
                    // alone.
                    setConnection(
                        originalConnection.takeIf { it.sectionCount <= 1 } ?: MasterConnection(ivConSection),
                        false
                    )
                }

                // follow-mode
                (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.run {
                    // All four must hold: the constructor flag, an accelerometer, a magnetic-field
                    // sensor and the config key, which defaults to true; without a SensorManager
                    // the whole block is skipped and no listeners are set.
                    val enabled = followModeEnabled
                            && getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                            && getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                            && MainConfig.instance.getBoolean("QUICK_WALK_FOLLOW_MODE_ENABLED", true)

                    // visibility of the buttons
                    val buttonsLayout = findViewById<View>(R.id.walk_directions_follow_mode_buttons_layout)
                    buttonsLayout?.let { it.setVisible(enabled) }

                    // Click listeners are attached even when the buttons are hidden.
                    buttonsLayout!!.findViewById<View>(R.id.walk_directions_follow_mode_start_button)
                        ?.setOnClickListener(FollowModeStartClickListener(0, this@QuickWalkFlyout))
                    buttonsLayout.findViewById<View>(R.id.walk_directions_follow_mode_stop_button)
                        ?.setOnClickListener(FollowModeStopClickListener(this@QuickWalkFlyout, buttonsLayout, context))
                }
            }
    }

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)

        // Registers camera events under this class's name, with FlyoutEventObserver receiving code
        // 1 and this flyout.
        mapViewModel.cameraEvents.observeEvent(
            this,
            javaClass.name,
            FlyoutEventObserver(1, this)
        )

        // Each resume replaces the handler; its toggle lambda swaps the buttons, so running = true
        // hides start and shows stop.
        followCurrentPositionHandler = FollowCurrentPositionHandler(
            mapViewModel,
            owner,
            context,
            originalConnection,
            { zoomToRoute() },
        ) { followModeRunning ->  // runs when the follow mode is started/stopped
            getContentView().findViewById<View>(R.id.walk_directions_follow_mode_start_button)
                ?.apply { this.setVisible(!followModeRunning) }
            getContentView().findViewById<View>(R.id.walk_directions_follow_mode_stop_button)
                ?.apply { this.setVisible(followModeRunning) }
        }

        if (!attached) {
            attached = true

            if (autoCenter) {
                // post defers FlyoutRunnable to the UI thread's queue instead of running it during
                // resume.
                getContentView().post(FlyoutRunnable(1, this))
            }

            if (wasRemovedFromMap) {
                mapViewModel.addToMapAsync(originalConnection)
            }
        }

        // Set again on every resume; skipped when the map content has no recenter button.
        recenterButton?.setOnClickListener { zoomToRoute() }
    }

    override fun onClosed(swipeRight: Boolean, isSwipe: Boolean) {
        super.onClosed(swipeRight, isSwipe)
        // Clears the flyout first, then the section selection, before touching the map.
        postValue(mapViewModel.flyout, null)

        mapViewModel.setSelectedSection(null)

        // hide the recenter-button, if available
        recenterButton?.visibility = View.GONE

        // remove the connection from the map if requested
        if (attached) {
            // Removes only when removeOnHide is set and the flyout was attached, and records the
            // removal so the next resume restores it.
            if (removeOnHide) {
                mapViewModel.removeFromMap(originalConnection)
                wasRemovedFromMap = true
            }
            attached = false
        }

        // Runs whether or not the flyout was attached.
        followCurrentPositionHandler.stopFollowing()
    }

    // ratio of twice the flyout height to the height of its container (or the screen),
    // used to adjust the zoom calculated by GeoUtils.getPointsForZoomInMap()
    val mapHeightRatio: Float
        get() {
            // Example: a 300 px header in a 1500 px parent gives 2 × 300 / 1500 = 0.4; with no
            // parent View the screen height is used, and before measuring the result is 0.
            return 2f * getContentView().measuredHeight / (
                    (getContentView().parent as? View)?.measuredHeight
                        ?: (context.getResources().getDisplayMetrics().heightPixels)
                    )
        }

    val recenterButton: Button? by lazy {
        // Looked up once in basicMapContent and given the product drawable as its icon; if it is
        // absent the value is null and every use is skipped.
        basicMapContent.findViewById<MaterialButton>(R.id.quickwalk_recenter_button)?.apply {
            icon = ProductResourceProvider(context, ivConSection).drawable
        }
    }
}
