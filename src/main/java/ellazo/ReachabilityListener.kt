package ellazo

import de.talnolor.maps.flyout.FlyoutButtonListener
import de.talnolor.maps.flyout.MobilityMapLocationFlyout

/**
 * The mobility flyout behind the footer's reachability button: FlyoutButtonListener shows the flyout's
 * reachability legend while a calculation is pending (it named this MobilityFlyoutCallback).
 */
class ReachabilityListener(@JvmField val target: MobilityMapLocationFlyout) : FlyoutButtonListener.ReachabilityCallback
