package ellazo

/**
 * Shows one fragment in the main container.
 */
class ViewChangeAction(@JvmField val fragment: BaseFragment)
