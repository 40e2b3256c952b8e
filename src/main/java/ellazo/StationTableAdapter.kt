package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.stationtable.R
import de.talnolor.location.stationtable.view.StationTableEntryGroupedView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.setVisible
import kotlin.Unit

/**
 * Rows of a station board result (`StationTableResultScreen`): one [StationBoardEntryItem] per entry of the board's
 * current subset ([setData]), then the footer with the countdown switch. Rows show their times as countdowns while
 * [isShowAll] is set; grouped ([setFiltered]) the list keeps one row for each line and direction, a
 * [StationTableEntryGroupedView] with the times of all its entries. A row's click goes to the screen's listener with
 * the row as the view's tag.
 */
class StationTableAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val isDeparture: Boolean,
    private val rowClickListener: View.OnClickListener,
    private val footerCallback: CompoundButton.OnCheckedChangeListener,
) : ListAdapter<StationTableItemBase, RecyclerView.ViewHolder>(RowDiff) {

    private val formatter = StationBoardFormatter(context)

    /** Rows made so far by their entry, so that a row keeps its state while its entry stays. */
    val cache = RowCache()

    var isShowAll = false

    /** Runs once when the next list is shown (e.g. the screen's scroll to the top). */
    var updateListener: Runnable? = null

    private val footer = FooterItem()
    private var data: BoardRows? = null
    private var pendingCommit: Runnable? = null
    private var grouped = false
    /** Grouped, the entries of each shown row's line and direction, the row's own first. */
    private val groups = HashMap<StationBoardEntryItem, MutableList<ListEntry>>()
    private var headerIndicatorMode = false
    private var loadState: LiveData<LoadingStatus>? = null

    fun getFooterItem(): FooterItem = footer

    fun getData(): BoardRows? = data

    fun getPendingCommit(): Runnable? = pendingCommit

    fun setPendingCommit(commit: Runnable?) {
        pendingCommit = commit
    }

    public override fun getItem(position: Int): StationTableItemBase = super.getItem(position)

    /** Makes the rows of a search's result; a null result empties the list. */
    fun setData(result: StationTableSubset?) {
        val entries = result?.entries.orEmpty()
        val severalStops = entries.map { it.stop.location.name }.distinct().size > 1
        data = if (result == null) null else BoardRows(entries.map { cache.items.rowFor(it, severalStops) })
        applyGrouping()
        footer.visible = footerShows()
        val done = updateListener
        updateListener = null
        show(done)
    }

    /** Grouped, one row for each line and direction shows; [onShown] runs once it does. */
    fun setFiltered(grouped: Boolean, onShown: () -> Unit) {
        this.grouped = grouped
        applyGrouping()
        show { onShown() }
    }

    /** Whether the rows name their line above the direction, as the heads of a grouped board do. */
    fun setHeaderIndicatorMode(on: Boolean) {
        if (headerIndicatorMode != on) {
            headerIndicatorMode = on
            notifyDataSetChanged()
        }
    }

    /** The footer follows the search's state: it shows once a search has ended with rows. */
    fun setLoadState(state: LiveData<LoadingStatus>) {
        loadState = state
        state.observe(lifecycleOwner, FlowStatusObserver(this))
    }

    fun updateFooterVisibility() {
        val visible = footerShows()
        if (visible != footer.visible) {
            footer.visible = visible
            show(null)
        }
    }

    private fun footerShows() = loadState?.value != LoadingStatus.LOADING && data?.rows.orEmpty().isNotEmpty()

    private fun applyGrouping() {
        groups.clear()
        val heads = HashMap<String, StationBoardEntryItem>()
        data?.rows?.forEach { row ->
            val head = heads.getOrPut("${row.entry.journey.product.name}|${row.direction}") { row }
            row.isVisible = !grouped || head === row
            if (grouped) groups.getOrPut(head) { ArrayList() }.add(row.entry)
        }
    }

    private fun show(committed: Runnable?) {
        val list = data?.getList(isShowAll) ?: ArrayList()
        if (footer.visible) list.add(footer)
        submitList(list, committed)
    }

    override fun getItemViewType(position: Int): Int = when {
        getItem(position) === footer -> TYPE_FOOTER
        grouped -> TYPE_GROUP
        else -> TYPE_ENTRY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.haf_view_stationtable_footer, parent, false)) {}
        } else if (viewType == TYPE_GROUP) {
            GroupHolder(StationTableEntryGroupedView(parent.context, null).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            EntryHolder(inflater.inflate(R.layout.haf_view_stationtable_entry, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is EntryHolder && item is StationBoardEntryItem) {
            holder.bind(item)
        } else if (holder is GroupHolder && item is StationBoardEntryItem) {
            holder.bind(item)
        } else {
            val switch = holder.itemView as CompoundButton
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = footer.countdownOn
            switch.setOnCheckedChangeListener(footerCallback)
        }
    }

    private inner class EntryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val lineName: TextView = view.findViewById(R.id.text_line_name)
        private val productIcon: ImageView = view.findViewById(R.id.image_product_icon)
        private val time: StopTimeView = view.findViewById(R.id.text_time)
        private val direction: TextView = view.findViewById(R.id.text_direction)
        private val platform: TextView = view.findViewById(R.id.text_platform)
        private val messages: TextView = view.findViewById(R.id.text_him)

        fun bind(item: StationBoardEntryItem) {
            lineName.text = item.entry.journey.product.name
            lineName.setVisible(headerIndicatorMode)
            productIcon.setImageDrawable(item.productIcon)
            productIcon.setVisible(item.hasProductIcon)
            time.setUpdate(item.shownTime)
            direction.text = if (item.showExtraInfo) "${item.direction} (${item.stopName})" else item.direction
            platform.text = item.platform
            platform.setVisible(item.hasPlatform)
            messages.text = item.journeyInfoList?.description
            messages.setVisible(item.isExpanded && item.hasJourneyInfoList)
            itemView.contentDescription = item.shownDescription
            itemView.tag = item
            itemView.setOnClickListener(item.clickListener ?: rowClickListener)
        }
    }

    /** A grouped row: the line and direction of [StationBoardEntryItem] with the times of its group, its first in bold. */
    private inner class GroupHolder(private val row: StationTableEntryGroupedView) : RecyclerView.ViewHolder(row) {
        fun bind(item: StationBoardEntryItem) {
            row.setEntries(groups[item].orEmpty(), isDeparture, isShowAll, 0, item.entry.date, item.showExtraInfo)
            row.tag = item
            row.setOnClickListener(item.clickListener ?: rowClickListener)
        }
    }

    /** Rows of one result; [getList] is a new list of the rows that show, in the given time mode. */
    class BoardRows(val rows: List<StationBoardEntryItem>) {
        fun getList(countdown: Boolean): MutableList<StationTableItemBase> =
            rows.filter { it.isVisible }.onEach { it.setCountdown(countdown) }.toMutableList()
    }

    inner class RowCache {
        val items = Rows()
    }

    inner class Rows {
        private val byEntry = HashMap<ListEntry, StationBoardEntryItem>()

        /** Keeps the rows of [entries] only (all rows when null). */
        fun replace(entries: List<ListEntry>?) {
            if (entries != null) byEntry.keys.retainAll(entries.toSet())
        }

        fun rowFor(entry: ListEntry, showExtraInfo: Boolean): StationBoardEntryItem =
            byEntry[entry]?.takeIf { it.showExtraInfo == showExtraInfo }
                ?: StationBoardEntryItem(formatter, entry, isDeparture, false, showExtraInfo).also { byEntry[entry] = it }
    }

    /** Last row: the countdown switch, shown when a search has ended with entries. */
    class FooterItem : StationTableItemBase {
        var countdownOn = false
        var visible = false

        fun setChecked(checked: Boolean) {
            countdownOn = checked
        }
    }

    private object RowDiff : DiffUtil.ItemCallback<StationTableItemBase>() {
        override fun areItemsTheSame(oldItem: StationTableItemBase, newItem: StationTableItemBase): Boolean =
            if (oldItem is StationBoardItem && newItem is StationBoardItem) oldItem.hashKey == newItem.hashKey else oldItem === newItem

        // Rows are kept by entry, so a row that stays is the same object: its time mode may have
        // changed, and binding it again costs little.
        override fun areContentsTheSame(oldItem: StationTableItemBase, newItem: StationTableItemBase): Boolean = false
    }

    private companion object {
        const val TYPE_ENTRY = 0
        const val TYPE_FOOTER = 1
        const val TYPE_GROUP = 2
    }
}
