package ellazo

import de.talnolor.utils.setVisible

/**
 * Shows or hides the nearby screen's location permission message; a new search starts with it
 * hidden.
 */
class LoadingStateResetter(private val fragment: NearbyLocationsFragment, private val visible: Boolean) : Runnable {
    override fun run() {
        fragment.permissionMessageView?.setVisible(visible)
    }
}
