/*
 * Supplies the rows of a connection overview list as a NodeAdapter. Each row is a node class that
 * holds the row's data, and each node has a view holder that binds that data into an inflated
 * layout. Every node carries a view type constant from the companion. onCreateViewHolder maps that
 * constant to a layout and a holder, and each holder's bind casts the node back to its own class
 * and does nothing for any other class. The nodes' isSameItem and areContentsSame overrides decide
 * how old and new nodes are matched. Holders get the adapter's view model and listeners once, when
 * they are created.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Timestamp
import de.talnolor.ui.view.ConnectionGroupItemView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.hafRequireViewById
import de.talnolor.utils.setClickableViewBackground
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import de.talnolor.utils.extension.DateFormatType
import kotlin.Unit

/**
 * intervalPushMode is passed to every connection holder as its information mode, which adds a
 * third message container key there. All listeners are attached once per holder at creation, never
 * per bind.
 */
class ConnectionOverviewAdapter(
    val context: Context,
    val viewModel: ConnectionOverviewViewModel,
    val lifecycleOwner: LifecycleOwner,
    val intervalPushMode: Boolean,
    val connectionClickListener: ConnectionFavoriteListener,
    externalLinkClickListener: ExternalLinkListener
) : NodeAdapter() {

    /**
     * Constructor value kept as a property so onCreateViewHolder can pass it to each
     * ConnectionViewHolder it creates.
     */
    val externalLinkClickListener: ExternalLinkListener = externalLinkClickListener
    /**
     * Read from a boolean resource once, when the adapter is built; being a val, it does not
     * follow later resource changes.
     */
    val dividersEnabled = context.resources.getBoolean(R.bool.haf_dividers_enabled)

    /**
     * Header, group header and footer nodes stay null until assigned.
     */
    var headerNode: HeaderNode? = null
    var groupHeaderNode: HeaderNode? = null
    var footerNode: FooterNode? = null
    /** Observer of the other groups' metrics for the sub group header (the group builder sets it). */
    var subGroupHeaderNode: Observer<in GroupMetrics>? = null

    val nodes = ArrayList<GroupedNode>()
    /** Observers of each shown group's connections (ConnectionOverviewViewModel.getConnections), by group id. */
    val groupedConnections = HashMap<String, Observer<in RouteResult>>()

    var lastSelectedIndex: Int? = null

    open class GroupedNode(viewType: Int, val groupId: String) : Node(viewType) {
        override fun areContentsSame(other: Node): Boolean {
            // Matches only when both view types are equal and the other node is a GroupedNode with
            // the same group id. A plain Node such as DividerNode gives a null group id, which
            // never equals the non-null groupId.
            return other.viewType == viewType && (other as? GroupedNode)?.groupId == groupId
        }
    }

    class HeaderNode(groupId: String) : GroupedNode(VIEW_TYPE_HEADER, groupId) {
        var visible: Boolean = false
        var messages: MessageContainer2? = null
        var groupMessages: MessageContainer2? = null
    }

    class SubGroupHeaderNode(messages: ConnectionList, groupId: String) : GroupedNode(VIEW_TYPE_SUB_GROUP_HEADER, groupId) {

        /**
         * Fixed key for every instance; SubGroupHeaderViewHolder uses it to fetch the message
         * container. Because all instances share it, the container check in areContentsSame only
         * rejects nodes that are not SubGroupHeaderNodes.
         */
        val container: String = "ConnectionOverviewSubGroupHeader"
        val messages: MessageContainer2 = messages

        override fun isSameItem(other: Node): Boolean {
            // Same item only when the other node's messages equal this one's by ==; any other node
            // type gives null and fails.
            return (other as? SubGroupHeaderNode)?.messages == messages
        }

        override fun areContentsSame(other: Node): Boolean {
            return super.areContentsSame(other) && (other as? SubGroupHeaderNode)?.container == container
        }

    }

    class FooterNode(groupId: String) : GroupedNode(VIEW_TYPE_FOOTER, groupId) {
        /**
         * The JvmName annotation renames only the setter for Java callers. The flag decides
         * whether the footer's retry search button is shown.
         */
        @set:JvmName("setFooterExpanded") var expanded = false
        var messages: MessageContainer2? = null
        var groupMessages: MessageContainer2? = null
        /**
         * Both flags are read by FooterViewHolder.bind: showNote toggles the note and the legend,
         * and showSignetPenalty drives the penalty editor.
         */
        var showNote = false
        var showSignetPenalty = false
    }

    /**
     * The node's group id is taken from the child group's id. duration stays null until filled,
     * and a null duration leaves the row's duration text empty.
     */
    class GroupNode(val childGroup: ConnectionSubGroup) : GroupedNode(VIEW_TYPE_CONNECTION_GROUP, childGroup.id) {
        var duration: GroupMetrics? = null
    }

    class DateHeaderNode(groupId: String, val firstConnection: Connection, val isArrival: Boolean) : GroupedNode(VIEW_TYPE_DATE_HEADER, groupId) {
        /**
         * Used by DateHeaderViewHolder both to choose the plural form and as a format argument,
         * and compared in isSameItem.
         */
        var count: Int = 0

        // Day under which the connection is grouped; in arrival mode shifted by the arrival
        fun dateOf(connection: Connection): Timestamp {
            // Start of the connection's departure day.
            val date = connection.getDepartureDate().withTime(0)
            // In arrival mode the arrival stop's time is set on that start of day and the result
            // is cut back to a day, so the arrival time decides the header day. Departure mode
            // keeps the departure day unchanged.
            return if (isArrival) date.withTime(connection.getArrivalStop().arrivalTime).withTime(0) else date
        }

        override fun isSameItem(other: Node): Boolean {
            // Same item only for a DateHeaderNode with the same count, the same header day and the
            // same arrival mode. A change in count alone therefore makes it a different item.
            return (other as? DateHeaderNode)?.let { it.count == count && it.dateOf(it.firstConnection) == dateOf(firstConnection) && it.isArrival == isArrival } ?: false
        }

        override fun areContentsSame(other: Node): Boolean {
            // Beyond the group check, the contents match only when both headers start with a
            // connection of the same id.
            return super.areContentsSame(other) && other is DateHeaderNode && other.firstConnection.getId() == firstConnection.getId()
        }
    }

    class ConnectionNode(
        groupId: String,
        val connection: Connection,
        val requestParams: RequestParams2,
        val highlighted: Boolean,
        val sotHintVisible: Boolean,
        val preselectedIndex: Int?,
        var selectedIndex: Int?
    ) : GroupedNode(VIEW_TYPE_CONNECTION, groupId) {
        override fun isSameItem(other: Node): Boolean {
            // Compares by reference, so a new Connection object with the same id is a different
            // item. areContentsSame below compares ids instead.
            return (other as? ConnectionNode)?.connection === connection
        }

        override fun areContentsSame(other: Node): Boolean {
            return super.areContentsSame(other) && other is ConnectionNode && other.connection.getId() == connection.getId()
        }
    }

    class DateNode(groupId: String, val date: Timestamp) : GroupedNode(VIEW_TYPE_DATE, groupId) {
        /**
         * Never reports a match with any node, not even an identical DateNode.
         */
        override fun isSameItem(other: Node) = false
    }

    class DividerNode : Node(VIEW_TYPE_DIVIDER) {
        /**
         * Returns true for any other node; only areContentsSame checks that the other node is also
         * a divider.
         */
        override fun isSameItem(other: Node) = true
        override fun areContentsSame(other: Node) = other is DividerNode
    }

    class HeaderViewHolder(itemView: ViewGroup) : NodeViewHolder(itemView) {

        val offlineTextView: View = itemView.findViewById(R.id.text_offline)
        /**
         * Views are looked up once per holder. Each message list is set up with its own container
         * key before any bind.
         */
        val upperMessageListView: CustomListView = itemView.findViewById<CustomListView>(R.id.rt_upper_message_list).apply {
            ConnectionOverviewMessages.initMessageList(this, "ConnectionOverviewHeader")
        }
        val groupHeaderMessageListView: CustomListView = itemView.findViewById<CustomListView>(R.id.connection_group_header_messages).apply {
            ConnectionOverviewMessages.initMessageList(this, "ConnectionOverviewGroupHeader")
        }

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            // A node of another type leaves the holder's views as they were.
            val node = node as? HeaderNode
            if (node != null) {
                offlineTextView.setVisible(node.visible)
                ConnectionOverviewMessages.setMessages(upperMessageListView, node.messages)
                ConnectionOverviewMessages.setMessages(groupHeaderMessageListView, node.groupMessages)
            }
        }
    }

    class SubGroupHeaderViewHolder(itemView: CustomListView) : NodeViewHolder(itemView) {

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? SubGroupHeaderNode
            if (node != null) {
                // A fresh adapter is built on every bind, with the container fetched by the node's
                // fixed key and the node's messages.
                val adapter = NavigationMessageAdapter(
                    itemView.context,
                    MessageContainerProvider.getInstance(itemView.context).getContainer(node.container),
                    node.messages
                )
                val listView = itemView as CustomListView
                listView.adapter = adapter
                listView.setOnItemClickListener(MessageClickListener(listView.context))
                // The whole list row is hidden when the adapter has no items.
                listView.setVisible(adapter.getItemCount() > 0)
            }
        }
    }

    class FooterViewHolder(itemView: ViewGroup, viewModel: ConnectionOverviewViewModel, adapter: ConnectionOverviewAdapter)
        : NodeViewHolder(itemView) {

        /**
         * Kept so the penalty editor, created later in bind, can receive this adapter.
         */
        val baseAdapter = adapter

        val retrySearchButton: View = itemView.findViewById(R.id.button_search_offline)
        val lowerMessageListView: CustomListView = itemView.findViewById<CustomListView>(R.id.rt_lower_message_list).apply {
            ConnectionOverviewMessages.initMessageList(this, "ConnectionOverviewFooter")
        }
        val footerMessageListView: CustomListView = itemView.findViewById<CustomListView>(R.id.connection_group_footer_messages).apply {
            ConnectionOverviewMessages.initMessageList(this, "ConnectionOverviewGroupFooter")
        }
        /**
         * The note text is set once at creation; bind only toggles its visibility.
         */
        val noteTextView: TextView = itemView.findViewById<TextView>(R.id.text_note).apply {
            text = StringUtils.getNoteText(itemView.context)
        }

        /**
         * Stays null until the first bind whose node asks for the signet penalty editor.
         */
        var penaltyEditor: BarGraphSettingsEditor? = null

        init {
            // The retry listener is attached once here, with the view model, not on each bind.
            retrySearchButton.setOnClickListener(MapClickListener(1, viewModel))
        }

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? FooterNode
            if (node != null) {
                retrySearchButton.setVisible(node.expanded)
                ConnectionOverviewMessages.setMessages(lowerMessageListView, node.messages)
                ConnectionOverviewMessages.setMessages(footerMessageListView, node.groupMessages)
                noteTextView.setVisible(node.showNote)
                // The legend text is set only when the delayed time format is REAL_ICON and the
                // note is shown; in every other case the legend view is not touched.
                if (MainConfig.instance.delayedTimeFormat == MainConfig.DelayedTimeFormat.REAL_ICON && node.showNote) {
                    itemView.findViewById<TextView>(R.id.text_legend).setTextAndVisibility(StringUtils.getRealTimeNoteText(itemView.context))
                }

                // A ViewStub can be inflated only once, since inflation replaces it in the
                // hierarchy and a later findViewById no longer finds it. The null check keeps
                // inflation to the first bind that needs it.
                if (node.showSignetPenalty && penaltyEditor == null) {
                    val viewStub = itemView.findViewById<ViewStub>(R.id.signet_penalty_editor)
                    viewStub.layoutResource = R.layout.haf_signet_penalty_editor
                    viewStub.inflate()
                    penaltyEditor = BarGraphSettingsEditor(itemView as ViewGroup, baseAdapter)
                }

                // Runs on every bind. Before the first inflation penaltyEditor is null, so nothing
                // changes; afterwards the editor view is shown or removed from layout to follow
                // the node.
                penaltyEditor?.penaltyEditor?.visibility = if (node.showSignetPenalty) View.VISIBLE else View.GONE
            }
        }
    }

    class GroupViewHolder(itemView: View, viewModel: ConnectionOverviewViewModel) : NodeViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.image_conngroupitem_icon)
        val title: TextView = itemView.findViewById(R.id.expandable_connection_container_title)
        val duration: TextView = itemView.findViewById(R.id.text_conngroupitem_duration)
        val expandMarker: ImageView = itemView.findViewById(R.id.button_right_action)

        init {
            // The whole row is clickable, with one click handler created per holder.
            itemView.setOnClickListener(ClickHandler(1, this, viewModel))
        }

        override fun bind(node: Node) {
            val groupNode = node as? GroupNode
            if (groupNode != null) {
                val group = groupNode.childGroup
                // The icon is replaced only when the group names one; otherwise the drawable from
                // an earlier bind stays.
                if (group.iconName != null) {
                    icon.setImageDrawable(ConnectionGroupItemView.createIconDrawable(itemView.context, group.iconName))
                }

                // Falls back to the group id when the group has no title.
                title.text = if (group.title != null) group.title else group.id
                // No metrics gives null text. Otherwise a duration resource flag set to true wins
                // over the transfers flag, and if both flags are false the text is null.
                duration.text = groupNode.duration?.let {
                    when {
                        itemView.context.resources.getBoolean(R.bool.haf_connection_group_show_duration) -> it.formatMinDuration(itemView.context)
                        itemView.context.resources.getBoolean(R.bool.haf_connection_group_show_changes) -> it.formatMinTransfers(itemView.context)
                        else -> null
                    }
                }
            }
            // Runs for any node, not only GroupNode, and reads the base Node's expanded state to
            // pick the collapse or expand icon.
            expandMarker.setImageResource(if (node.isExpanded) R.drawable.haf_connection_collapse else R.drawable.haf_connection_expand)
        }

    }

    class DateViewHolder(itemView: View) : NodeViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.text_connection_date)

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? DateNode
            if (node != null) {
                // The date is formatted in the NORMAL style; the two-flag overload of getNiceDate
                // is used here, unlike the header.
                textView.text = StringUtils.getNiceDate(textView.context, node.date, false, DateFormatType.NORMAL)
            }
        }

    }

    class DateHeaderViewHolder(itemView: View) : NodeViewHolder(itemView) {

        val textView: TextView = itemView.hafRequireViewById(R.id.text_header_date)

        companion object {
            fun getHeaderText(context: Context, calendar: Timestamp, isArrival: Boolean, dateFormatType: DateFormatType): String {
                // Places the localized arrival or departure label and the formatted date into one
                // combined format string. The departure label comes from the common module's
                // resources.
                val dateFormat = context.getString(R.string.haf_date_format_connection_combined, context.getString(if (isArrival) R.string.haf_arrival else de.talnolor.common.R.string.haf_departure), StringUtils.getNiceDate(context, calendar, false, false, dateFormatType))
                return dateFormat
            }
        }

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? DateHeaderNode
            if (node != null) {
                val res = itemView.context.resources
                val txt = getHeaderText(itemView.context, node.dateOf(node.firstConnection), node.isArrival, DateFormatType.LONG)
                // node.count selects the plural form and is also passed as the second format
                // argument after the header text. For example, a count of 3 picks the plural form
                // for "other" in English.
                textView.text = res.getQuantityString(R.plurals.haf_connection_date_header, node.count, txt, node.count)
                // Screen readers get the same text built in the DESCRIPTION style instead of the
                // LONG style shown on screen.
                textView.contentDescription = getHeaderText(itemView.context, node.dateOf(node.firstConnection), node.isArrival, DateFormatType.DESCRIPTION)
                AccessibilityHelper.setHeading(textView, true)
            }
        }

    }

    /**
     * Carries only text; MessageViewHolder shows it in a TextView row inflated from the error
     * layout.
     */
    class MessageNode(val message: CharSequence, groupId: String) : GroupedNode(VIEW_TYPE_MESSAGE, groupId)

    class MessageViewHolder(itemView: TextView) : NodeViewHolder(itemView) {

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? MessageNode
            if (node != null) {
                (itemView as TextView).text = node.message
            }
        }

    }

    class ScrollButtonsNode(viewType: Int, groupId: String, val enabled: Boolean) : GroupedNode(viewType, groupId) {
        override fun isSameItem(other: Node): Boolean {
            // Same item whenever the enabled flags match, regardless of view type or group id.
            return (other as? ScrollButtonsNode)?.enabled == enabled
        }
    }

    class ScrollButtonsViewHolder(itemView: View, viewModel: ConnectionOverviewViewModel) : NodeViewHolder(itemView) {

        /**
         * findViewById may return null, since each scroll-button layout may lack one of the
         * buttons. The safe calls skip the missing button here and in bind.
         */
        val earlierButton = itemView.findViewById<Button>(R.id.button_earlier)?.apply {
            setOnClickListener(EarlierTripsClickListener(this@ScrollButtonsViewHolder, viewModel))
        }
        val laterButton = itemView.findViewById<Button>(R.id.button_later)?.apply {
            setOnClickListener(ViewClickHandler(1, this@ScrollButtonsViewHolder, viewModel))
        }

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? ScrollButtonsNode
            if (node != null) {
                val enabled = node.enabled
                // The node's single flag enables or disables both buttons together.
                earlierButton?.isEnabled = enabled
                laterButton?.isEnabled = enabled
            }
        }
    }

    class ConnectionViewHolder(itemView: View, val isInformationMode: Boolean, connectionClickListener: ConnectionFavoriteListener, externalLinkClickListener: ExternalLinkListener) : NodeViewHolder(itemView) {

        val connectionView: ConnectionView = itemView.findViewById<ConnectionView>(R.id.haf_connection_view).apply {
            // Click, tariff button and background are wired once per holder, so bind only has to
            // push data.
            setOnClickListener(DispatchingClickListener(1, this@ConnectionViewHolder, connectionClickListener))
            setTariffButtonClickListener(externalLinkClickListener)
            this.setClickableViewBackground()
        }

        @Suppress("NAME_SHADOWING")
        override fun bind(node: Node) {
            val node = node as? ConnectionNode
            if (node != null) {
                connectionView.setConnection(
                    node.requestParams,
                    node.connection,
                    maxOf(node.preselectedIndex ?: -1, node.selectedIndex ?: -1),
                    node.highlighted,
                    false,
                    "ConnectionOverviewConnection",
                    "ConnectionOverviewConnectionInfo",
                    if (isInformationMode) "IntervalPushOverviewConnectionInfo" else null
                )
                connectionView.setSotHintVisible(node.sotHintVisible)
            }
        }
    }

    /** Penalty editor menu action: shows or hides the footer's signet penalty editor (FailureRunnable kind 2). */
    fun showPushHintDialog() = FailureRunnable(2, this).run()

    /**
     * Every view type from the companion has a branch, and any other value throws
     * IllegalStateException. Roots cast to ViewGroup, CustomListView or TextView must have that
     * type in their layouts, or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
        return when (viewType) {
            // Empty rows get a bare View with nothing to bind.
            VIEW_TYPE_EMPTY -> NodeViewHolder(View(parent.context))

            VIEW_TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_header,
                    parent,
                    false
                ) as ViewGroup
            )

            VIEW_TYPE_SUB_GROUP_HEADER -> SubGroupHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_messages,
                    parent,
                    false
                ) as CustomListView
            )

            VIEW_TYPE_CONNECTION_GROUP -> GroupViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_group_header,
                    parent,
                    false
                ),
                viewModel
            )

            // Loading rows are inflated from their layout and never bound to node data.
            VIEW_TYPE_LOADING -> NodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_view_connection_overview_loading, parent, false))

            VIEW_TYPE_MESSAGE -> MessageViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.haf_view_connection_overview_error,
                    parent,
                    false
                ) as TextView
            )

            // The early, late and plain scroll types share ScrollButtonsViewHolder and differ only
            // in their layout.
            VIEW_TYPE_EARLY_SCROLL_BUTTONS -> ScrollButtonsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_scroll_buttons_above,
                    parent,
                    false
                ), viewModel)

            VIEW_TYPE_DATE -> DateViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_date_hint,
                    parent,
                    false
                )
            )

            VIEW_TYPE_DATE_HEADER -> DateHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_date,
                    parent,
                    false
                )
            )

            VIEW_TYPE_CONNECTION -> ConnectionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_connection,
                    parent,
                    false
                ),
                intervalPushMode,
                connectionClickListener,
                externalLinkClickListener
            )

            VIEW_TYPE_LATE_SCROLL_BUTTONS -> ScrollButtonsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_scroll_buttons_below,
                    parent,
                    false
                ),
                viewModel
            )

            VIEW_TYPE_SCROLL_BUTTONS -> ScrollButtonsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_scroll_buttons,
                    parent,
                    false
                ),
                viewModel
            )

            // The footer holder gets this adapter so its penalty editor can work with it.
            VIEW_TYPE_FOOTER -> FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_view_connection_overview_footer,
                    parent,
                    false
                ) as ViewGroup,
                viewModel,
                this
            )

            // Divider rows use a layout from the common module and have no binding.
            VIEW_TYPE_DIVIDER -> NodeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    de.talnolor.common.R.layout.haf_divider_connection,
                    parent,
                    false
                )
            )

            else -> throw IllegalStateException("unknown viewType")
        }
    }

    companion object {
        /**
         * View type codes used both by the nodes and by onCreateViewHolder. The internal ones can
         * also be used elsewhere in the module.
         */
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SUB_GROUP_HEADER = 2
        private const val VIEW_TYPE_CONNECTION_GROUP = 3
        internal const val VIEW_TYPE_LOADING = 4
        private const val VIEW_TYPE_MESSAGE = 5
        internal const val VIEW_TYPE_EARLY_SCROLL_BUTTONS = 6
        private const val VIEW_TYPE_DATE = 7
        private const val VIEW_TYPE_DATE_HEADER = 8
        private const val VIEW_TYPE_CONNECTION = 9
        internal const val VIEW_TYPE_LATE_SCROLL_BUTTONS = 10
        private const val VIEW_TYPE_SCROLL_BUTTONS = 11
        private const val VIEW_TYPE_FOOTER = 13
        private const val VIEW_TYPE_DIVIDER = 14

        // Walks the node tree below [node] and calls [action] for every connection node
        @JvmStatic
        fun forEachConnectionNode(node: Node, action: (ConnectionNode) -> Unit) {
            // Depth-first and pre-order: each child is handed to action if it is a ConnectionNode
            // and is then searched itself, so nested groups are covered. A node without children
            // does nothing.
            for (child in node.children) {
                (child as? ConnectionNode)?.let(action)
                forEachConnectionNode(child, action)
            }
        }
    }

}
