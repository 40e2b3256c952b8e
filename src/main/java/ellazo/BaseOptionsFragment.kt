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
 * A request options screen (the station board's, [StationBoardFragment]): the options of [uiGroup], laid out by
 * the adapter that [createView] makes, on the request that [viewModel] holds. A subscreen (one group of the
 * options) takes its group's name as title; pulling the list down ends in [refresh] ([RefreshListener4]).
 */
abstract class BaseOptionsFragment<RP : TalnolorRequest> : BaseFragment() {

    abstract val viewModel: ProfilesViewModel<RP>

    abstract val uiGroup: OptionUiGroup

    /** True when the screen shows the whole options definition, not one group of it. */
    abstract fun hasNoUiGroup(): Boolean

    abstract fun createView(context: Context): OptionsAdapterBase<RP>

    private var refreshLayout: SwipeRefreshLayout? = null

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
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener(RefreshListener4(this@BaseOptionsFragment))
        }
        return view
    }

    /** The options follow the held request as it changes, so a refresh only ends the pull. */
    fun refresh() {
        refreshLayout?.isRefreshing = false
    }
}
