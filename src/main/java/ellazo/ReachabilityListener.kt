package ellazo

import de.talnolor.maps.flyout.FlyoutButtonListener
import de.talnolor.maps.flyout.MobilityMapLocationFlyout

/**
 * Mobility flyout behind the footer's reachability button: FlyoutButtonListener shows the flyout's reachability legend
 * while a calculation is pending.
 */
class ReachabilityListener(@JvmField val target: MobilityMapLocationFlyout) : FlyoutButtonListener.ReachabilityCallback
