/*
 * Routes a view click to one of two handlers chosen by kind, and casts target and argument to the
 * types that handler needs. Kind 0 passes the argument as a POI to the POI adapter. Any other kind
 * treats target as a connection row holder and argument as the favorite listener whose fragment
 * owns the overview; it then records the selection and opens the details screen.
 */
package ellazo

import android.os.Bundle
import android.view.View
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import ellazo.ConnectionOverviewAdapter.ConnectionNode
import ellazo.ConnectionOverviewAdapter.ConnectionViewHolder

class DispatchingClickListener(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The casts are not checked against kind, so a mismatched target or argument throws
        // ClassCastException on click.
        when (kind) {
            // POI entry click
            0 -> {
                (target as PoiAdapter).onClick(argument as TrmPoi)
            }

            // Connection entry click: opens the connection details
            else -> {
                val holder = target as ConnectionViewHolder
                val callback = argument as ConnectionFavoriteListener

                // Rows that are not bound to a connection node, including unbound ones, are
                // ignored.
                val item = holder.boundNode as? ConnectionNode ?: return

                val fragment = callback.fragment as ConnectionOverviewFragment
                fragment.viewModel.selectConnection(item.connection, item.groupId)

                val extras = fragment.requireArguments()
                val args = Bundle().apply {
                    putString(
                        "de.talnolor.planner.overview.viewmodel_scope",
                        extras.getString("de.talnolor.planner.overview.viewmodel_scope")
                    )
                    putBoolean(
                        "de.talnolor.planner.overview.enable_groups",
                        extras.getBoolean("de.talnolor.planner.overview.enable_groups")
                    )
                }
                val details = ConnectionDetailsScreen().apply {
                    arguments = args
                }
                TalnolorNavigationProvider.getNavigator(fragment).navigateTo(details, 7)
            }
        }
    }

}
