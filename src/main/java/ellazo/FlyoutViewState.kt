/*
 * Immutable holder that pairs a flyout provider with its visibility and an optional animation
 * flag.
 */
package ellazo

import de.talnolor.maps.flyout.FlyoutProvider

class FlyoutViewState(
    @JvmField val flyoutViewProvider: FlyoutProvider,
    @JvmField val visible: Boolean,
    @JvmField val animated: Boolean?
)
