package ellazo

import de.talnolor.maps.flyout.FlyoutProvider
import kotlin.Unit

/**
 * A location flyout's [MapItem.onContentChanged]: content that changed size is laid into the flyout again.
 */
class MapItemCallback(private val provider: FlyoutProvider) : () -> Unit {
    override fun invoke() {
        provider.detachFlyout()
    }
}
