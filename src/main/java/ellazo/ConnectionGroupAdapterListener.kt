package ellazo

/**
 * The connection groups' row listener (`GroupAdapter.groupListener`): it holds the group toggle
 * helper, through which a tapped group ([ConnectionGroupClickListener]) becomes the selected one.
 */
class ConnectionGroupAdapterListener(@JvmField val adapter: ConnectionGroupToggleHelper) : ConnectionGroupToggleHelper.GroupListener
