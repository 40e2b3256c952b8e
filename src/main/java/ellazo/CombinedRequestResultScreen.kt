package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import de.talnolor.android.R
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * The unified planner's result screen (USE_UNIFIED_PLANNER, see createRequestScreen): it holds the
 * connection overview, whose arguments it carries under [ARG_OVERVIEW_SCREEN_ARGS]. A connection
 * picked outside the list (ConnectionSelectListener) is selected in the overview's view model and
 * its details are opened, as a click in the overview's list does.
 */
class CombinedRequestResultScreen : BaseMenuFragment() {

    private val overviewArgs: Bundle
        get() = requireArguments().getBundle(ARG_OVERVIEW_SCREEN_ARGS) ?: Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.content_frame }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated screen finds its overview restored by the child fragment manager.
        if (childFragmentManager.findFragmentById(R.id.content_frame) == null) {
            val overview = ConnectionOverviewFragment().apply { arguments = overviewArgs }
            childFragmentManager.beginTransaction().replace(R.id.content_frame, overview).commitNow()
        }
    }

    fun onConnectionSelected(connection: Connection) {
        val overview = childFragmentManager.findFragmentById(R.id.content_frame) as? ConnectionOverviewFragment ?: return
        overview.viewModel.selectConnection(connection, null)
        // The details screen shares the overview's view model scope and grouping flag.
        val args = overview.requireArguments()
        val details = ConnectionDetailsScreen().apply {
            arguments = Bundle().apply {
                putString(ARG_OVERVIEW_VIEWMODEL_SCOPE, args.getString(ARG_OVERVIEW_VIEWMODEL_SCOPE))
                putBoolean(ARG_OVERVIEW_ENABLE_GROUPS, args.getBoolean(ARG_OVERVIEW_ENABLE_GROUPS))
            }
        }
        TalnolorNavigationProvider.getNavigator(this).navigateTo(details, 7)
    }

    companion object {
        const val ARG_OVERVIEW_SCREEN_ARGS = "CombinedRequestResultScreen.ARG_OVERVIEW_SCREEN_ARGS"
        private const val ARG_OVERVIEW_VIEWMODEL_SCOPE = "de.talnolor.planner.overview.viewmodel_scope"
        private const val ARG_OVERVIEW_ENABLE_GROUPS = "de.talnolor.planner.overview.enable_groups"
    }
}
