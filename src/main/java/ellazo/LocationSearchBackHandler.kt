package ellazo

/**
 * Back on the location search: the caller gets a cancelled result (no location), then the screen
 * closes.
 */
class LocationSearchBackHandler(private val fragment: ViaInputFragment) : BaseFragment.BackPressHandler {
    override fun run(): Boolean {
        fragment.returnResult(null, true)
        return false
    }
}
