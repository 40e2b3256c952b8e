/*
 * Drives a RecyclerView whose rows come from sections in a fixed order. Each section contributes
 * zero or more rows depending on flags and listeners the caller sets. Row counts are recomputed
 * from the current state on every call, so positions shift whenever a flag or the stop list
 * changes, and the caller must notify the adapter itself. setStops rebuilds one label builder per
 * stop. Binding maps a position back to its section and, for stops, to an index into that list.
 */
package ellazo

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Stop
import de.talnolor.data.StopSequence
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider

/**
 * Rows of a journey's details, section by section: loading, refresh, quick actions, the
 * departure's messages, the note, one row per stop (its time and name; section [SECTION_STOPS]) and
 * the arrival's messages. A long press on a stop hands its index to [menuInfoCenter].
 */
class JourneyDetailsAdapter(
    private val context: Context?,
    private var departureMessages: NavigationMessageAdapter<*>?,
    private var arrivalMessages: NavigationMessageAdapter<*>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface StopClickListener {
        fun onStopClicked(stop: Stop)
    }

    val realtimeUpdater = PerlUpdater()
    val items = ArrayList<RealtimeLineLabelBuilder>()
    var lineResourceProvider: StyledLineResourceProvider? = null
    var loadClickListener: View.OnClickListener? = null
    var refreshClickListener: View.OnClickListener? = null
    var stopClickListener: StopClickListener? = null
    var menuInfoCenter: JourneyMenuInfoCenter? = null
    var quickActionProvider: QuickactionView.ButtonVisibility? = null
    var noteText: CharSequence? = null
    var showDepartureMessages = false
    var showArrivalMessages = false
    var refreshing = false
    var showLoading = false
    var dataReady = false
    private var lifecycleOwner: LifecycleOwner? = null

    fun setDepartureMessageProvider(provider: NavigationMessageAdapter<*>?) {
        departureMessages = provider
    }

    fun setArrivalMessageProvider(provider: NavigationMessageAdapter<*>?) {
        arrivalMessages = provider
    }

    /** One row per stop; the first shows no arrival line, the last no departure line. */
    fun setStops(stops: StopSequence?, owner: LifecycleOwner) {
        lifecycleOwner = owner
        items.clear()
        // The list is cleared before this check, so without a context the old stops are dropped
        // and the stops section shows no rows.
        val context = context ?: return
        val formatter = RealtimeFormatter(context)
        // A null sequence counts as size 0 and leaves the list empty; the !! below is reached only
        // when size is positive, so stops is non-null there.
        val size = stops?.size ?: 0
        for (i in 0 until size) {
            // With three stops, the two flags are (false, true) for index 0, (true, true) for
            // index 1 and (true, false) for index 2.
            items.add(
                RealtimeLineLabelBuilder(
                    context, stops!![i], lineResourceProvider, i > 0, i < size - 1,
                    false, false, null, null, null, formatter
                )
            )
        }
    }

    /**
     * Sums the row counts of every section whose constant is smaller. For example, with loading
     * and quick actions shown and nothing else before the stops, the stops section starts at
     * offset 2.
     */
    fun getPositionOffset(section: Int): Int = SECTIONS.filter { it < section }.sumOf { rowCount(it) }

    private fun rowCount(section: Int): Int = when (section) {
        SECTION_LOADING -> if (showLoading) 1 else 0
        // The refresh row shows while a refresh runs, or once data is ready and a refresh listener
        // is set.
        SECTION_REFRESH -> if (refreshing || (dataReady && refreshClickListener != null)) 1 else 0
        SECTION_QUICK_ACTIONS -> if (dataReady && quickActionProvider != null) 1 else 0
        SECTION_DEPARTURE_MESSAGES -> if (showDepartureMessages) 1 else 0
        // The note appears only alongside stops, so a note with an empty stop list gives no row.
        SECTION_NOTE -> if (!noteText.isNullOrEmpty() && items.isNotEmpty()) 1 else 0
        SECTION_STOPS -> items.size
        else -> if (showArrivalMessages) 1 else 0
    }

    /**
     * Walks the sections in order, subtracting each count. With counts 1,0,1,0,0,5,1, position 3
     * leaves 1 after quick actions, which is below 5, so it falls in the stops section. A position
     * past the total throws.
     */
    private fun sectionAt(position: Int): Int {
        var rest = position
        for (section in SECTIONS) {
            val count = rowCount(section)
            if (rest < count) return section
            rest -= count
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int = SECTIONS.sumOf { rowCount(it) }

    /**
     * The view type is the section constant itself, which lets onCreateViewHolder choose the view
     * by section.
     */
    override fun getItemViewType(position: Int): Int = sectionAt(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            SECTION_LOADING -> ProgressBar(context)
            SECTION_REFRESH -> Button(context).apply { setText(R.string.haf_refresh) }
            SECTION_QUICK_ACTIONS -> QuickactionView(context, null)
            SECTION_NOTE -> TextView(context)
            SECTION_STOPS -> LayoutInflater.from(context).inflate(R.layout.haf_view_stop_line_simple, parent, false)
            else -> CustomListView(context)
        }
        // Every view gets full-width, wrap-content list params, whatever its type.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val section = getItemViewType(position)) {
            SECTION_REFRESH -> (view as Button).apply {
                isEnabled = !refreshing
                setOnClickListener(refreshClickListener)
            }
            SECTION_QUICK_ACTIONS -> (view as QuickactionView).apply {
                updateButtons(quickActionProvider)
                setPushListener(loadClickListener)
            }
            SECTION_DEPARTURE_MESSAGES -> (view as CustomListView).setAdapter(departureMessages)
            SECTION_NOTE -> (view as TextView).text = noteText
            SECTION_STOPS -> {
                // Subtracting the stops section's offset turns the adapter position into an index
                // into items. With offset 2, position 4 gives stop index 2.
                val index = position - getPositionOffset(section)
                val item = items[index]
                // The time is the stop's departure, the last stop's its arrival.
                val time = item.getRealtimeText(index < items.size - 1, true)
                view.findViewById<TextView>(R.id.text_stop_name).text = TextUtils.concat(time, " ", item.buildTitle())
                view.findViewById<View>(R.id.perl).visibility = View.GONE
                // A tap passes the builder's journey, a Stop, to the listener; with no listener
                // set, the tap does nothing.
                view.setOnClickListener { stopClickListener?.onStopClicked(item.journey) }
                // A long press subscribes to the journey from this stop, where push is offered.
                view.setOnLongClickListener {
                    // Returning false when no center is set or push is not shown leaves the long
                    // press unconsumed.
                    val center = menuInfoCenter
                    if (center != null && quickActionProvider?.isPushVisible() == true) {
                        center.onAboClicked(index)
                        true
                    } else false
                }
            }
            // The default ProgressBar needs no data, so there is nothing to bind.
            SECTION_LOADING -> {}
            else -> (view as CustomListView).setAdapter(arrivalMessages)
        }
    }

    companion object {
        const val SECTION_LOADING = 0
        const val SECTION_REFRESH = 1
        const val SECTION_QUICK_ACTIONS = 2
        const val SECTION_DEPARTURE_MESSAGES = 3
        const val SECTION_NOTE = 4
        const val SECTION_STOPS = 6
        /**
         * The else branches in rowCount, onCreateViewHolder and onBindViewHolder handle arrival
         * messages, so any section value not named there is treated as this one.
         */
        const val SECTION_ARRIVAL_MESSAGES = 7
        /**
         * The array order is the display order; getPositionOffset compares by numeric value, so
         * the constants must increase along this array.
         */
        private val SECTIONS = intArrayOf(
            SECTION_LOADING, SECTION_REFRESH, SECTION_QUICK_ACTIONS, SECTION_DEPARTURE_MESSAGES,
            SECTION_NOTE, SECTION_STOPS, SECTION_ARRIVAL_MESSAGES
        )
    }
}
