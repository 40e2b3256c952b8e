package ellazo

/**
 * Base of the app's screens that the navigation shows.
 */
open class BaseScreenFragment : BaseFragment()
