package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.utils.options.RequestOptionsUtils
import haf.OptionsAdapterBase

/**
 * A request options screen (the station board's, [StationBoardFragment], and the trip planner's,
 * [ConnectionOptionsFragment]): the options of [uiGroup], laid out by the adapter that [createView] makes, on the
 * request that [viewModel] holds. A subscreen (one group of the options) takes its group's name as title; pulling the
 * list down ends in [refresh], which reloads the request profiles where a screen offers them ([isProfileSelectable],
 * [loadProfiles]).
 */
abstract class BaseOptionsFragment<RP : TalnolorRequest> : BaseFragment() {

    abstract val viewModel: ProfilesViewModel<RP>

    abstract val uiGroup: OptionUiGroup

    /** True when the screen shows the whole options definition, not one group of it. */
    abstract fun hasNoUiGroup(): Boolean

    abstract fun createView(context: Context): OptionsAdapterBase<RP>

    private var refreshLayout: SwipeRefreshLayout? = null

    fun getRepository(): ProfileRepository = ProfileRepositoryProvider.getProfileProvider()!!

    open fun isProfileSelectable(): Boolean = false

    open fun loadProfiles() {}

    /** Tidies the held request as the screen's view goes; the screens add their own steps. */
    open fun normalizeParams() {}

    open fun onViewDestroyed() {}

    open fun bindRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(OptionsRefreshListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = if (hasNoUiGroup()) context.getString(R.string.haf_options)
        else RequestOptionsUtils.getOptionName(context, uiGroup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_options, container, false)
        val adapter = createView(requireContext())
        adapter.tooltipManager = getTooltipBuilder()
        adapter.addChildren(view.findViewById(R.id.options_container), uiGroup)
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).also { bindRefreshLayout(it) }
        loadProfiles()
        return view
    }

    override fun onDestroyView() {
        normalizeParams()
        onViewDestroyed()
        refreshLayout = null
        super.onDestroyView()
    }

    /** The options follow the held request as it changes, so a refresh ends the pull and reloads the profiles. */
    fun refresh() {
        refreshLayout?.isRefreshing = false
        loadProfiles()
    }
}
