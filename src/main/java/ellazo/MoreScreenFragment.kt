/*
 * Builds a settings-style screen of grouped buttons from a configuration resource passed in the
 * arguments, and rebuilds it whenever the published group list changes. The groups are parsed
 * lazily on first access, which onCreate triggers through updateGroups, and updateGroups publishes
 * them to the LiveData that onViewCreated observes in order to redraw. Items whose target is
 * "news" or "networkmaps" start asynchronous loads, and the result of each load is passed with the
 * item and this fragment to MoreItemEnabledLambda. onCreateView must run before refreshContent,
 * because refreshContent adds its views to the container that onCreateView stores.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import de.talnolor.map.viewmodel.ObserverFunctionAdapter
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.getMoreScreenGroups
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.launch
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class MoreScreenFragment : BaseFragment() {

    private var containerView: ViewGroup? = null

    /**
     * The config id defaults to -1 when absent, and that case throws IllegalArgumentException.
     * requireArguments also throws if the fragment has no arguments.
     */
    private val groupsLazy = lazy {
        val res = resources
        val configurationFileResId = requireArguments().getInt("EXTRA_CONFIG_RES_ID", -1)
        if (configurationFileResId == -1) {
            throw IllegalArgumentException("MoreScreen requires a valid configuration file")
        }

        return@lazy res.getMoreScreenGroups(configurationFileResId)
    }

    /**
     * Starts as an empty list, so an observer that attaches before updateGroups runs draws
     * nothing.
     */
    private val groupsLiveData = MutableLiveData<List<MoreScreenGroup>>(emptyList())

    init {
        defaultMenuActionsEnabled = true
    }

    // Publishes the configured groups with only their enabled items
    fun updateGroups() {
        // For example, a group with three items, one disabled, is published with two. A group left
        // with no items is still published and shows only its title.
        groupsLiveData.value = groupsLazy.value?.map { next -> next.copy(itemList = next.itemList.filter { it.enabled }) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateGroups()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // EXTRA_TITLE_RES_ID has no default, so a missing argument reads as 0 and getString throws
        // Resources.NotFoundException.
        title = requireContext().resources.getString(requireArguments().getInt("EXTRA_TITLE_RES_ID"))
        val rootView = inflater.inflate(R.layout.haf_screen_more, container, false) as ViewGroup
        // If the layout lacks this id, the field is null, and the null-safe calls in
        // refreshContent then add nothing.
        containerView = rootView.findViewById(R.id.container_more_screen)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so the observer goes away with the view and receives the
        // current groups again when a new view is created.
        groupsLiveData.observe(viewLifecycleOwner) { refreshContent(it) }

        for (group in groupsLazy.value.orEmpty()) {
            for (item in group.itemList) {
                if (item.actionTarget == "news") {
                    // Runs in the view's lifecycle scope, so the load is cancelled when the view
                    // is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(block = NewsItemLoader(item, this, null))
                }

                if (item.actionTarget == "networkmaps") {
                    val context = requireContext()
                    // Combines the maps source and the helper's data through NetworkMapsCombiner,
                    // and every combined value is handed to MoreItemEnabledLambda for this item.
                    multiMapLiveData(
                            NetworkMapsSource.instance.mapsLiveData(context),
                            NetworkMapsHelper.networkMapsLiveData,
                            NetworkMapsCombiner(context)
                    ).observe(viewLifecycleOwner, ObserverFunctionAdapter(MoreItemEnabledLambda(item, this)))
                }
            }
        }

    }

    private fun refreshContent(groups: List<MoreScreenGroup>) {
        val inflater = LayoutInflater.from(requireContext())
        // Clears the old views so that each refresh rebuilds the whole list instead of appending
        // to it.
        containerView?.removeAllViews()
        for (group in groups) {
            // Inflated without attaching so that the layout params come from the parent. The view
            // is added explicitly at the end of the loop.
            val container = inflater.inflate(R.layout.haf_group_container_more, containerView, false) as LinearLayout

            // A group with an empty title gets no header view.
            if (group.title.isNotEmpty()) {
                val title = inflater.inflate(R.layout.haf_group_title_more, container, false) as TextView
                // Titles, descriptions and icons are resource names that are resolved at runtime.
                title.text = title.context.getResourceStringByName(group.title, "")
                container.addView(title)
            }

            for (item in group.itemList) {
                val button = inflater.inflate(R.layout.haf_settings_button_more, container, false) as SettingsButton
                button.setDescription(button.context.getResourceStringByName(item.desc, ""))
                button.setTitle(button.context.getResourceStringByName(item.title, ""))
                button.setIcon(button.context.getDrawableByName(item.icon))
                button.setOnClickListener(MoreScreenClickListener(item, this))
                container.addView(button)

                // Items are compared with ==, so any item equal to the last one also hides its
                // divider.
                if (item == group.itemList.last()) {
                    button.setDividerVisible(false)
                }
            }

            containerView?.addView(container)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/**
 * The block that [MoreScreenFragment] launches in its view scope for the "news" [item]: loads the
 * stored news channels and enables the item exactly when there are some, as
 * [MoreItemEnabledLambda] does for the network maps. [completion] is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun NewsItemLoader(item: MoreScreenItem, host: MoreScreenFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> kotlin.Unit = {
    val channels = withContext(Dispatchers.IO) { RssRepository.instance.dao.getAllChannels() }
    MoreItemEnabledLambda(item, host).invoke(channels)
}
