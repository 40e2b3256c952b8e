/*
 * One click listener serves three kinds of target, chosen by the constructor used and recorded in
 * type. Type 0 opens the kids-app navigation screen for a connection index, and 1 reports a via
 * selection at position to an options adapter's duration listener. Type 2 opens connection details
 * from the home screen's planned-connections module. Each branch casts target back, so type and
 * target must stay matched.
 */
package ellazo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class ConnectionClickListener : View.OnClickListener {
    val type: Int
    val position: Int

    val target: Any

    constructor(position: Int, target: KidsAppDetailsScreen) {
        this.type = 0
        this.position = position
        this.target = target
    }

    constructor(target: OptionsAdapter, position: Int) {
        this.type = 1
        this.target = target
        this.position = position
    }

    /** A row of the home screen's planned connections: opens [connection]'s details. */
    constructor(page: HomeModulePlannedConnectionsView.ConnectionPageLayout, connection: Connection) {
        this.type = 2
        // position has no use for this kind; the connection itself is kept as target.
        this.position = 0
        this.target = connection
    }

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                // Walks up the view's parents to the nearest enclosing
                // HomeModulePlannedConnectionsView; first() throws if the row sits outside one.
                val module = generateSequence(v.parent) { it.parent }.filterIsInstance<HomeModulePlannedConnectionsView>().first()
                module.trackPress()
                // the details screen reads the connection from the overview model that it shares, with groups as
                // the planner's overview has it (RequestScreenFactory)
                val screen = ConnectionDetailsScreen().apply {
                    arguments = Bundle().apply { putBoolean("de.talnolor.planner.overview.enable_groups", true) }
                }
                // The connection is selected in the model shared by the activity and screen before
                // navigating, so the screen finds it there; v.context must be a FragmentActivity.
                ConnectionOverviewViewModel.create(v.context as FragmentActivity, screen).selectConnection(target as Connection, null)
                module.fragmentHelper.navigateTo(screen, 7)
            }
            0 -> {
                val screen = target as KidsAppDetailsScreen
                val nextScreen = KidsAppNavigateScreen()
                val args = Bundle()
                args.putInt("ARG_CONNECTION_INDEX", position)
                nextScreen.setArguments(args)
                val navigator = TalnolorNavigationProvider.getNavigator(screen)
                navigator.navigateTo(nextScreen, null, 7)
            }
            else -> {
                val adapter = target as OptionsAdapter
                // When no durationListener is set, the click does nothing.
                adapter.durationListener?.onViaSelected(position)
            }
        }
    }
}
