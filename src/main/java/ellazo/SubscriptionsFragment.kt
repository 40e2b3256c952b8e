/*
 * Keeps four Section holders as the list's state and rebuilds the whole adapter from them on every
 * change. Each section's visibility follows one flag LiveData of the view model, and its items
 * follow one list LiveData merged with the push messages read from the push repository's DAO. Both
 * paths end in setItems, which flattens the visible sections into title rows and subscription
 * rows. The view models must exist before onCreateView, so onCreate sets them up first. Row
 * deletes go through confirmRemove, and pull to refresh goes through the activity view model.
 */
package ellazo

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

/**
 * The push center's list of the user's subscriptions, one section a kind (connections, intervals,
 * journeys, regions), each shown while its flag of [PushSubscriptionListViewModel] is set. A row's
 * delete button asks first, then removes the subscription on the server and here
 * ([AboRemoveClickListener]); pulling the list syncs with the push server ([SubscriptionsRefreshListener]).
 */
class SubscriptionsFragment : HandlerScreen() {
    /**
     * Fragment-scoped; it is set in onCreate, which runs before onCreateView reads it.
     */
    lateinit var viewModel: PushSubscriptionListViewModel
    /**
     * Shared by the activity's screens; its state drives the refresh spinner, and
     * SubscriptionsRefreshListener reloads it.
     */
    lateinit var activityViewModel: PushCenterViewModel

    @JvmField val connectionPushSection = Section(R.string.haf_push_group_connections)
    @JvmField val intervalPushSection = Section(R.string.haf_push_group_intervals)
    @JvmField val journeyPushSection = Section(R.string.haf_push_group_journeys)
    @JvmField val regionsSection = Section(R.string.haf_push_group_regions)
    /**
     * The visible sections appear in the list in this order.
     */
    private val sections = listOf(connectionPushSection, intervalPushSection, journeyPushSection, regionsSection)

    @JvmField val listAdapter = SubscriptionListAdapter()

    /**
     * Null until onCreateView finds it, so setItems skips the empty notice before then.
     */
    private var emptyView: View? = null

    /** What a subscription sync reports to while it runs (MapChangeListener kind 1). */
    interface ProgressDialogCallbacks : PushSyncListener

    /** One group of the list: its title, whether its flag shows it, and its subscriptions. */
    class Section(@StringRes val title: Int) {
        /**
         * Starts hidden, so a section shows only after its flag reports true.
         */
        var visible = false
        var items: List<AboEventsBase> = emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_title_push_subscriptions_screen)
        viewModel = ViewModelProvider(this)[PushSubscriptionListViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[PushCenterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_push_subscriptions, container, false)
        emptyView = view.findViewById(R.id.text_push_subscriptions_empty)
        view.findViewById<RecyclerView>(R.id.list_push_subscriptions).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = listAdapter
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_subscriptions)
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)
        // When the config turns pull to refresh off, the layout ignores pulls, though the listener
        // is still set.
        swipeRefresh.isEnabled = MainConfig.instance.isPullToRefreshEnabled
        swipeRefresh.setOnRefreshListener(SubscriptionsRefreshListener(this))
        // A null state counts as not refreshing.
        activityViewModel.state.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it == true }

        // A null flag counts as false and hides the section.
        viewModel.subscriptionsFlag.observe(viewLifecycleOwner) { updateSectionSelection(it == true, connectionPushSection) }
        viewModel.notificationsFlag.observe(viewLifecycleOwner) { updateSectionSelection(it == true, intervalPushSection) }
        viewModel.settingsFlag.observe(viewLifecycleOwner, JourneyPushSectionObserver(this))
        viewModel.channelsFlag.observe(viewLifecycleOwner, BooleanChangeObserver(this))

        // A subscription's row shows its messages: those that have any come with them, the others none.
        val withEvents = PushRepository.instance.dao.observeAboEvents().asLiveData()
        // Looks up messages by subscription id in the latest emitted value. Before the DAO's first
        // emission, every subscription gets an empty list, and the events observer below rebinds
        // all sections once it arrives. Example: subscriptions a and b with messages stored only
        // for a give a's row with its messages and b's row with none.
        val bind = { section: Section, abos: List<PushAbo>? ->
            val known = withEvents.value.orEmpty().associateBy { it.abo.id }
            setSectionItems(section, abos.orEmpty().map { known[it.id] ?: withoutEvents(it) })
        }
        // Rebinds all four sections from their current list values; it runs when the messages
        // change.
        val bindAll = {
            bind(connectionPushSection, viewModel.subscriptionsLive.value)
            bind(intervalPushSection, viewModel.notificationsLive.value)
            bind(journeyPushSection, viewModel.settingsLive.value)
            bind(regionsSection, viewModel.channelsLive.value)
        }
        withEvents.observe(viewLifecycleOwner) { bindAll() }
        viewModel.subscriptionsLive.observe(viewLifecycleOwner) { bind(connectionPushSection, it) }
        viewModel.notificationsLive.observe(viewLifecycleOwner) { bind(intervalPushSection, it) }
        viewModel.settingsLive.observe(viewLifecycleOwner) { bind(journeyPushSection, it) }
        viewModel.channelsLive.observe(viewLifecycleOwner) { bind(regionsSection, it) }
        return view
    }

    /**
     * Wraps a subscription that has no stored messages in its kind's wrapper with an empty list;
     * any abo not of the first three kinds must be a RegionPushAbo, or the cast throws.
     */
    private fun withoutEvents(abo: PushAbo): AboEventsBase = when (abo) {
        is ConnectionPushAbo -> ConnectionPushAboWithEvents(abo, ArrayList())
        is IntervalPushAbo -> IntervalAboWithEvents(abo, ArrayList())
        is JourneyPushAbo -> JourneyAboWithEvents(abo, ArrayList())
        else -> RegionAboWithEvents(abo as RegionPushAbo, ArrayList())
    }

    fun updateSectionSelection(visible: Boolean, section: Section) {
        // Only the flag changes and the items stay, so a section shown again keeps its last list.
        section.visible = visible
        setItems(listAdapter, sections)
    }

    fun setSectionItems(section: Section, items: List<*>) {
        // Entries that are not AboEventsBase are dropped, since the parameter accepts a list of
        // any type.
        section.items = items.filterIsInstance<AboEventsBase>()
        setItems(listAdapter, sections)
    }

    /** Shows the visible sections in [adapter]: each one's title, then its subscriptions. */
    fun setItems(adapter: SubscriptionListAdapter, sections: List<Section>) {
        // Example: connections shown with two subscriptions, intervals hidden, and journeys shown
        // but empty give four rows: the connection title, two items and the journey title.
        val rows = ArrayList<Any>()
        sections.filter { it.visible }.forEach { section ->
            rows.add(section)
            // requireContext throws if the fragment is detached when a change arrives.
            section.items.mapTo(rows) { PushAboListItem(requireContext(), it) }
        }
        adapter.rows = rows
        // Every rebuild redraws the whole list.
        adapter.notifyDataSetChanged()
        // The empty notice shows whenever no visible section has items, even while the titles of
        // empty sections are listed.
        emptyView?.visibility = if (sections.any { it.visible && it.items.isNotEmpty() }) View.GONE else View.VISIBLE
    }

    /** Asks whether [abo] is to be removed; yes removes it ([AboRemoveClickListener]). */
    fun confirmRemove(abo: PushAbo) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.haf_push_confirm_abo_delete)
            .setPositiveButton(R.string.haf_yes, AboRemoveClickListener(this, abo))
            .setNegativeButton(R.string.haf_no, null)
            .show()
    }

    /** The list's rows: a [Section]'s title or a subscription's [PushAboListItem]. */
    inner class SubscriptionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Any> = emptyList()

        override fun getItemCount() = rows.size

        /**
         * 0 is a title row and 1 a subscription row; onCreateViewHolder and onBindViewHolder cast
         * by the same split.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is Section) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) {
                TextView(parent.context).apply {
                    // These padding values are in pixels.
                    setPadding(16, 24, 16, 8)
                    setTypeface(null, Typeface.BOLD)
                }
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.haf_view_push_abo_item, parent, false)
            }
            // The holder keeps no view references, so each bind looks the views up again.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            if (row is Section) {
                (holder.itemView as TextView).setText(row.title)
                return
            }
            val item = row as PushAboListItem
            val view = holder.itemView
            view.findViewById<ImageView>(R.id.image_push_abo_icon).setImageDrawable(item.icon)
            view.findViewById<TextView>(R.id.text_push_abo_route).text =
                listOfNotNull(item.originName, item.destinationName).joinToString(" → ")
            view.findViewById<TextView>(R.id.text_push_abo_info).text = item.addInfo
            view.contentDescription = item.summary
            val delete = view.findViewById<Button>(R.id.button_push_abo_delete)
            delete.visibility = if (item.showDeleteButton()) View.VISIBLE else View.GONE
            // Set again on every bind, so a recycled row removes the subscription it now shows.
            delete.setOnClickListener { confirmRemove(item.data.abo) }
        }
    }

    companion object {
        const val ZERO_INDEX = 0
        const val stable = 0
    }
}
