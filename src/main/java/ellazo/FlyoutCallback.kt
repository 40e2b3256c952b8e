package ellazo

import de.talnolor.maps.flyout.MobilityMapLocationFlyout

/**
 * Forwards the reachability result to the [MobilityMapLocationFlyout].
 */
class FlyoutCallback(val flyout: MobilityMapLocationFlyout) : ReachabilityController.Callback {

    /**
     * Passes the availability flag straight to the flyout legend.
     */
    override fun onResult(isAvailable: Boolean) {
        flyout.updateReachabilityLegend(isAvailable)
    }

}
