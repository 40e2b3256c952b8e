/*
 * Item action listener of the connection details adapter, bound to its screen.
 */
package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class AdapterActionListener(@JvmField val screen: ConnectionDetailsScreen) : ConnectionDetailsAdapter.ItemActionListener
