/*
 * Shows a Location in a flyout with a header view and a footer of buttons, but never offers
 * expanded content, a fragment or a custom view. Each onLocationChanged call builds a new view
 * model for the header, asks for the last position, and picks the footer buttons from buttonFlags,
 * the app config and the location. Clicks go to a FlyoutButtonListener created without a
 * permission controller, and closing only hides reachability.
 */
package de.talnolor.maps.flyout

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.setVisible

import ellazo.FlyoutLastLocationHandler
import ellazo.LocationViewModel
import ellazo.FragmentStackController

/**
 * A simple flyout displaying a [Location].
 *
 * In contrast to [MobilityMapLocationFlyout] this flyout does not expand itself.
 */
class SimpleLocationFlyout(
    activity: FragmentActivity,
    viewNavigation: FragmentStackController,
    location: Location,
    mapViewModel: MapViewModel,
    mapComponent: MapComponent,
    val buttonFlags: Int
) : LocationFlyoutProvider(activity, location, mapViewModel) {

    val footerClickHandler: FlyoutButtonListener
    private val flyoutType = TalnolorDataTypes.FlyoutType.LOCATION
    val headerLocationView: LocationView?
    @SuppressLint("InflateParams")
    val headerLayout: View
    val footerLayout: View

    init {
        footerClickHandler = FlyoutButtonListener(
            activity,
            viewNavigation,
            mapComponent,
            mapViewModel,
            null,
            location
        )

        // Inflate and prepare layout.
        headerLayout = LayoutInflater.from(context).inflate(R.layout.haf_simple_location_flyout_header, null, false)

        headerLocationView = headerLayout.findViewById(R.id.view_map_flyout_simple_header)

        // set progressBar
        progressView = headerLayout.findViewById(R.id.progress_location_loading)

        // Uses the mobility flyout's footer layout, so it also holds the live map filter button,
        // which onLocationChanged hides.
        footerLayout = View.inflate(context, R.layout.haf_flyout_mobilitymap_location_footer, null)

        this.location = location
    }

    /**
     * Attaches the click handler only to a visible button; returns false when the footer has no
     * view with this id.
     */
    fun setFooterButtonVisible(buttonId: Int, visible: Boolean): Boolean {
        val button = footerLayout.findViewById<View>(buttonId) ?: return false

        if (visible) {
            button.setOnClickListener(footerClickHandler)
        }
        button.setVisible(visible)

        return button.visibility == View.VISIBLE
    }

    override fun createView(container: ViewGroup): View? = null

    override fun getFragment(): Fragment? = null

    override fun getFlyoutType(): TalnolorDataTypes.FlyoutType = flyoutType

    override fun getHeaderView(): View = footerLayout

    override fun getContentView(): View = headerLayout

    override fun hasContent(): Boolean = false

    override fun onClosed(closeAll: Boolean, changeSearchMode: Boolean) {
        super.onClosed(closeAll, changeSearchMode)

        footerClickHandler.reachabilityController?.hideReachability()
    }

    override fun onLocationChanged() {
        val location = location

        val context = context

        val header = headerLocationView
        val locationViewModel = LocationViewModel(context, location)

        header?.setViewModel(locationViewModel)

        // The handler gets the same view model the header uses.
        SimpleCurrentPositionResolver(context).getLastPosition(FlyoutLastLocationHandler(locationViewModel, this))

        // define button visibilities
        val tripSearchAllowed = !MainConfig.instance.isPreventTripSearchCall
        // Bit flags from the caller: 0x1 allows start, 0x2 destination and 0x4 station table,
        // while via and reachability ignore them. Example: 0x5 permits start and station table but
        // never destination.
        val flags = buttonFlags
        val showStart = (flags and 0x1) == 0x1 && tripSearchAllowed && location.isMapSelectable
        val showDestination = (flags and 0x2) == 0x2 && tripSearchAllowed && location.isMapSelectable
        val showVia = tripSearchAllowed && location.type == 1 && MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_FLYOUT", false)
        // Depends on the map configuration the view model currently holds; a missing value hides
        // the button.
        val showReachability = mapViewModel.mapConfiguration.value?.reachability != null && location.isMapSelectable
        val showStboard = (flags and 0x4) == 0x4 && !MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false) && (location.type == 1 || MainConfig.instance.isMultiStationTableEnabled()) && location.isMapSelectable

        // Because or does not short-circuit, every button is updated even after one reports that
        // it is visible.
        var showOptions = setFooterButtonVisible(R.id.button_map_flyout_mobilitymap_stboard, showStboard)
        showOptions = showOptions or setFooterButtonVisible(R.id.button_map_flyout_mobilitymap_as_destination, showDestination)
        showOptions = showOptions or setFooterButtonVisible(R.id.button_map_flyout_mobilitymap_as_start, showStart)
        showOptions = showOptions or setFooterButtonVisible(R.id.button_map_flyout_mobilitymap_as_via, showVia)
        showOptions = showOptions or setFooterButtonVisible(R.id.button_map_flyout_mobilitymap_reachability, showReachability)
        // the live map filter button is always hidden in this flyout
        footerLayout.findViewById<View>(R.id.button_map_flyout_mobilitymap_livemap_filter).setVisible(false)

        // As in the mobility flyout, the footer is shown while the location offers any option.
        footerLayout.visibility = if (showOptions) View.VISIBLE else View.GONE
    }
}
