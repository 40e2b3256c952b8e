/*
 * Turns a tariff list into a tree of items for an expandable RecyclerView adapter: groups become
 * caption rows that hold their tariffs and message blocks, each followed by a padding row. The
 * constructor fixes the grouping and filter, and buildItems fills the root item that the adapter
 * shows. areItemsTheSame and areContentsTheSame let item lists be matched by type and position.
 * onCreateViewHolder maps each view type to a view, and the inner view holders bind the item data
 * to it.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorMessage
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.messages
import de.talnolor.utils.setVisible
import ellazo.ClickHandler3
import ellazo.BaseListAdapter
import ellazo.ExpandableItemAdapter
import ellazo.MessageClickListener
import ellazo.MessageContainer2
import ellazo.MessageContainerProvider
import ellazo.NavigationMessageAdapter
import ellazo.TariffFilterSelection
import java.util.Collections
import java.util.LinkedList

/**
 * The constructor arguments are read once, so a new filter or list mode needs a new adapter
 * instance.
 */
class TariffListAdapter(
    context: Context,
    tariffScreenState: TariffList?,
    showMessages: Boolean,
    filter: TariffFilterSelection?,
    clickListener: ExternalLinkClickListener?,
    listMode: MainConfig.TariffListMode?
) : ExpandableItemAdapter() {

    private val context: Context
    private val inflater: LayoutInflater
    /**
     * Holds the groups after any flattening, so in ungrouped mode this has exactly one entry when
     * tariffScreenState is not null.
     */
    private val groups: List<TariffGroup>
    private val tariffData: TariffList?
    private val showMessages: Boolean
    private val filter: TariffFilterSelection?
    private val clickListener: TariffEntryView.OnTariffLinkListener?
    private val autoExpandFirst: Boolean
    private val expandable: Boolean
    /**
     * Root item handed to setRootItem; buildItems replaces its children, so repeated builds reuse
     * the same root.
     */
    private val items = ExpandableItemAdapter.Item()
    private val simpleLayout: Boolean

    /**
     * Set by buildItems: true when at least one group kept a tariff after filtering.
     */
    var hasResults = false
    /**
     * Read only while buildItems runs, so a value set later shows only after buildItems is called
     * again.
     */
    var errorMessage: String? = null

    init {
        this.context = context
        inflater = LayoutInflater.from(context)
        var tariffGroups = tariffScreenState?.tariffGroups ?: ArrayList()
        // Ungrouped mode merges every group into one unnamed group; for example, groups with 2 and
        // 3 tariffs become a single group of 5 that keeps all their messages. Its null name makes
        // buildItems always mark it expanded.
        if (tariffScreenState != null && listMode == MainConfig.TariffListMode.UNGROUPED) {
            val tariffs = ArrayList<TariffDefinition>()
            val messages = ArrayList<TalnolorMessage?>()
            for (group in tariffGroups) {
                tariffs.addAll(group.tariffs)
                for (message in group.messages()) messages.add(message)
            }
            tariffGroups = Collections.singletonList(TariffGroup(null, null, null, tariffs, messages))
        }
        groups = tariffGroups
        tariffData = tariffScreenState
        this.showMessages = showMessages
        this.filter = filter
        this.clickListener = clickListener
        autoExpandFirst = listMode == MainConfig.TariffListMode.AUTO_EXPAND_FIRST
        // AUTO_EXPAND_FIRST implies expandable, so captions get an expand indicator in both modes.
        expandable = listMode == MainConfig.TariffListMode.EXPANDABLE || autoExpandFirst
        simpleLayout = MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE
        setRootItem(items)
        buildItems()
    }

    /**
     * Adds a message block only when messages are shown, a holder exists and the adapter built for
     * keyName has at least one entry; otherwise the list is left unchanged.
     */
    private fun addMessageItem(
        items: LinkedList<ExpandableItemAdapter.Item?>,
        holder: MessageContainer2?,
        keyName: String,
        index: Int,
        groupMessages: Boolean
    ) {
        var adapter: NavigationMessageAdapter<*>? = null
        if (showMessages && holder != null) {
            val containerProvider = MessageContainerProvider.getInstance(context)
            adapter = NavigationMessageAdapter(
                context, containerProvider.getContainer(keyName), holder
            )
            if (adapter.getItemCount() <= 0) adapter = null
        }
        if (adapter == null) return
        // index 0 goes to the front, any other index to the end
        items.add(if (index == 0) 0 else items.size, MessagesItem(adapter, index, groupMessages))
    }

    /**
     * Rebuilds the whole item tree from groups, filter and message settings, then sets hasResults.
     */
    internal fun buildItems() {
        val result = LinkedList<ExpandableItemAdapter.Item?>()
        var isFirst = true
        for (groupIndex in groups.indices) {
            val group = groups[groupIndex]
            val groupItems = LinkedList<ExpandableItemAdapter.Item?>()
            val tariffs = group.tariffs
            for (tariffIndex in tariffs.indices) {
                val tariff = tariffs[tariffIndex]
                if (filter != null) {
                    // a tariff is hidden when its values for a filter key exclude the selected value
                    var match = true
                    // Tariffs with no values for a key, or an empty set, always pass that key. For
                    // example, a selection of "2" hides a tariff whose values for that key are
                    // {"1"} but keeps one with {"1","2"}.
                    for ((key, value) in filter.selectedValues) {
                        val group = tariff.filterValues[key]
                        if (group != null && !group.isEmpty() && !group
                                .contains(value)
                        ) {
                            match = false
                            break
                        }
                    }
                    if (!match) continue
                }
                // The position stored is the tariff's index in the unfiltered group, so a tariff
                // keeps the same identity when other tariffs are filtered out.
                groupItems.add(TariffItem(tariffs[tariffIndex], tariffIndex))
            }
            if (!groupItems.isEmpty()) {
                // The header goes to the front and the footer to the end, so a group with tariffs
                // A and B yields [header, A, B, footer].
                addMessageItem(groupItems, group, "TariffDetailsFareSetHeader", 0, true)
                addMessageItem(groupItems, group, "TariffDetailsFareSetFooter", 1, true)
            }
            if (!groupItems.isEmpty()) {
                val item = CaptionItem(group, groupIndex)
                item.setChildren(groupItems)
                // A caption starts expanded if it is the first group with visible tariffs in
                // auto-expand mode, if the list is not expandable, or if it has no name and thus
                // no way to toggle it. isFirst tracks the first visible group, not group index 0.
                item.isExpanded = (isFirst && autoExpandFirst || !expandable
                        || TextUtils.isEmpty(group.groupName))
                result.add(item)
                // Every visible group is followed by a padding row carrying the same group index.
                result.add(PaddingItem(groupIndex))
                isFirst = false
            }
        }
        hasResults = !result.isEmpty()
        if (!hasResults) {
            result.add(NoResultsItem(errorMessage))
        } else {
            // Box header goes to the front; box footer and then the general footer go to the end,
            // in this order.
            addMessageItem(result, tariffData, "TariffDetailsBoxHeader", 0, false)
            addMessageItem(result, tariffData, "TariffDetailsBoxFooter", 1, false)
            addMessageItem(result, tariffData, "TariffDetailsFooter", 2, false)
            if (filter != null && simpleLayout) {
                // Inserted after the messages, so the filter header sits above the box header.
                result.add(0, ExpandableItemAdapter.DataItem<Any?>(HEADER, null))
            }
        }
        items.setChildren(result)
    }

    /**
     * No-results items (type 8) are compared by equality, captions only by expanded state, and
     * every other item counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: ExpandableItemAdapter.Item, newItem: ExpandableItemAdapter.Item): Boolean {
        return if (oldItem.viewType == 8) oldItem == newItem else oldItem !is CaptionItem || oldItem.expanded == newItem.expanded
    }

    /**
     * Header (7) and no-results (8) occur at most once per list, so equal type is enough; other
     * items also need matching parents, checked recursively, and equal positions.
     */
    override fun areItemsTheSame(oldItem: ExpandableItemAdapter.Item, newItem: ExpandableItemAdapter.Item): Boolean {
        if (oldItem === newItem) return true
        val itemType = oldItem.viewType
        if (itemType != newItem.viewType) return false
        if (itemType == 7 || itemType == 8) return true
        if (oldItem.parent != null && !areItemsTheSame(oldItem.parent, newItem.parent)) return false
        return if (oldItem is TypedItem<*> && newItem is TypedItem<*>) {
            oldItem.position == newItem.position
        } else false
    }

    /**
     * With no item animator, expand and collapse changes appear without animation.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setItemAnimator(null)
    }

    /**
     * Layout choices for tariffs, group messages and padding follow the global tariff layout mode
     * at creation time; an unknown type gets an empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableItemAdapter.ItemViewHolder {
        var vh: ExpandableItemAdapter.ItemViewHolder
        when (viewType) {
            TYPE_CAPTION -> {
                val captionView = TariffCaptionView(context)
                vh = CaptionViewHolder(captionView)
            }
            TYPE_TARIFF -> {
                val entryView = if (MainConfig.instance
                        .tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE
                ) SimpleTariffEntryView(context) else TariffEntryView(
                    context
                )
                vh = TariffEntryViewHolder(entryView)
            }
            TYPE_MESSAGES, TYPE_GROUP_MESSAGES -> {
                val layoutResId =
                    if (viewType == TYPE_MESSAGES) R.layout.haf_tariff_messages else if (MainConfig.instance
                            .tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE
                    ) R.layout.haf_tariff_group_messages_simple else R.layout.haf_tariff_group_messages
                val view = inflater.inflate(layoutResId, parent, false)
                vh = MessagesViewHolder(view)
            }
            TYPE_PADDING -> if (MainConfig.instance
                    .tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE
            ) vh = ExpandableItemAdapter.ItemViewHolder(inflater.inflate(R.layout.haf_view_tariff_padding_simple, parent, false)) else vh = ExpandableItemAdapter.ItemViewHolder(
                inflater.inflate(
                    R.layout.haf_view_tariff_padding,
                    parent,
                    false
                )
            )
            TYPE_NO_RESULTS -> {
                val v: View = inflater
                    .inflate(R.layout.haf_view_tariff_list_no_results, parent, false)
                vh = NoResultsViewHolder(v)
            }
            HEADER -> {
                val header: View = inflater.inflate(R.layout.haf_view_tariff_list_header, parent, false)
                vh = ExpandableItemAdapter.ItemViewHolder(header)
            }
            else -> vh = ExpandableItemAdapter.ItemViewHolder(View(context))
        }
        return vh
    }

    /**
     * Position is the group index, used to match captions across rebuilds.
     */
    class CaptionItem(group: TariffGroup, position: Int) :
        TypedItem<TariffGroup>(TYPE_CAPTION, position, group)

    inner class CaptionViewHolder(private val captionView: TariffCaptionView) :
        ExpandableItemAdapter.ItemViewHolder(captionView) {
        internal val expandIndicator: ImageView
        /**
         * Sets icon and accessibility text to match the expanded state; a missing indicator view
         * is ignored.
         */
        fun setExpandIndicator(view: ImageView?, expanded: Boolean) {
            if (view == null) return
            view.visibility = View.VISIBLE
            view.contentDescription = if (expanded) view.context.getString(R.string.haf_descr_information_hide) else view.context.getString(
                R.string.haf_descr_information_show
            )
            view.setImageResource(if (expanded) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand)
        }

        override fun bind(item: ExpandableItemAdapter.Item?) {
            if (item !is CaptionItem) return
            val group = item.data
            captionView.setCaptionText(group.groupName)
            captionView.setIcon(group.groupIcon)
            captionView.setTextDescription(group.groupDescription)
            // Dividers above and below the caption are shown only in the simple layout.
            val b = simpleLayout
            captionView.dividerTop.setVisible(b)
            captionView.dividerBottom.setVisible(b)
            // Click handling is attached only when groups can be toggled, so non-expandable
            // captions do not react to taps.
            if (expandable) {
                setExpandIndicator(expandIndicator, item.expanded)
                captionView.setOnClickListener(ClickHandler3(1, this))
            }
            captionView.setMessages(group)
        }

        init {
            expandIndicator = captionView.findViewById(R.id.image_tariffgroup_expand_indicator)
        }
    }

    inner class TariffEntryViewHolder(private val entryView: TariffEntryView) :
        ExpandableItemAdapter.ItemViewHolder(entryView) {
        /**
         * Binds the tariff and, when a listener was given, uses it for both tariff and
         * additional-info clicks.
         */
        override fun bind(item: ExpandableItemAdapter.Item?) {
            if (item !is TariffItem) return
            val tariff = item.data
            entryView.setTariffDefinition(tariff, true)
            clickListener?.let {
                entryView.setTariffClickListener(it)
                entryView.setAdditionalInfoClickListener(it)
            }
        }
    }

    class PaddingItem(position: Int) :
        TypedItem<Void?>(TYPE_PADDING, position, null)

    /**
     * Position is the slot index 0, 1 or 2 passed to addMessageItem, which keeps header and footer
     * blocks apart when items are matched.
     */
    inner class MessagesItem(
        messages: NavigationMessageAdapter<*>,
        index: Int,
        groupMessages: Boolean
    ) : TypedItem<NavigationMessageAdapter<*>>(
        if (groupMessages) TYPE_GROUP_MESSAGES else TYPE_MESSAGES,
        index,
        messages
    )

    inner class MessagesViewHolder(view: View) : ExpandableItemAdapter.ItemViewHolder(view) {
        private val messageList: CustomListView

        /**
         * Shows the message adapter in the embedded list and opens tapped messages through a
         * MessageClickListener built from the adapter's context.
         */
        override fun bind(item: ExpandableItemAdapter.Item?) {
            if (item !is MessagesItem) return
            val messages = item.data as BaseListAdapter
            messageList.setAdapter(messages)
            messageList.setOnItemClickListener(MessageClickListener(context))
        }

        init {
            messageList = view.findViewById(R.id.message_list)
        }
    }

    class NoResultsItem(errorMessage: String?) :
        ExpandableItemAdapter.DataItem<String?>(TYPE_NO_RESULTS, errorMessage)

    class NoResultsViewHolder(view: View) :
        ExpandableItemAdapter.ItemViewHolder(view) {
        private val errorText: TextView?
        override fun bind(item: ExpandableItemAdapter.Item?) {
            // The error message is shown when present; otherwise the default text for no filter
            // results is used.
            if (item is NoResultsItem && item.data != null) {
                errorText!!.text = item.data
            } else {
                errorText!!.setText(R.string.haf_tariff_no_filter_results)
            }
        }

        init {
            errorText = view.findViewById(R.id.text_tariff_error_text)
        }
    }

    class TariffItem(definition: TariffDefinition, position: Int) :
        TypedItem<TariffDefinition>(TYPE_TARIFF, position, definition)

    /**
     * Base for items that need a position to be matched across rebuilds in areItemsTheSame.
     */
    open class TypedItem<T>(type: Int, position: Int, data: T?) :
        ExpandableItemAdapter.DataItem<T>(type, data) {
        val position: Int

        init {
            this.position = position
        }
    }

    /**
     * The numbers 7 and 8 also appear as literals in areItemsTheSame and areContentsTheSame, so
     * they must stay in step with HEADER and TYPE_NO_RESULTS.
     */
    companion object {
        private const val TYPE_CAPTION = 2
        private const val TYPE_TARIFF = 4
        private const val TYPE_MESSAGES = 1
        private const val TYPE_GROUP_MESSAGES = 3
        private const val TYPE_PADDING = 6
        private const val HEADER = 7
        private const val TYPE_NO_RESULTS = 8
    }
}
