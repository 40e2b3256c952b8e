package ellazo

/**
 * Base of the app's screens that the navigation shows.
 */
open class BaseScreenFragment : BaseFragment() {

    /** How the action bar looks while this screen is shown; null leaves it as it is. */
    open val actionBarConfig: ActionBarConfig?
        get() = null

    override fun getAppBarState(): AppBarState? = actionBarConfig

    /** Whether this screen works with the device's location (and asks for its permission). */
    var needsLocationPermission = false

    override fun onPermissionsResult(ignored: Map<String, Boolean>) = onPermissionsChanged(ignored)

    /** The results of a permissions request that this screen started through permissionsRequest. */
    open fun onPermissionsChanged(permissions: Map<String, Boolean>) {}
}
