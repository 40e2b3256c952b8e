package ellazo

/**
 * Back on the verify list: the caller gets a cancelled result (no location), then the screen closes.
 */
class LocationVerifyObserver(private val fragment: LocationVerifyFragment) : BaseFragment.BackPressHandler {
    override fun run(): Boolean {
        fragment.sendResult(null, true)
        return false
    }
}
