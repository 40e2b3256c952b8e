package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/** The connection details list's row actions: they work on the screen that it holds. */
class AdapterActionListener(@JvmField val screen: ConnectionDetailsScreen) : ConnectionDetailsAdapter.ItemActionListener
