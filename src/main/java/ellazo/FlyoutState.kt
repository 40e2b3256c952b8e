package ellazo

import de.talnolor.maps.flyout.FlyoutProvider

/**
 * The flyout that the map shows (MapViewModel.showFlyout): whether it slides in animated, and whether it
 * opens expanded (null leaves that to the flyout). MapViewModel's flyout compares only the wrapped flyout.
 */
data class FlyoutState(val flyout: FlyoutProvider, val animate: Boolean, val expanded: Boolean?)
