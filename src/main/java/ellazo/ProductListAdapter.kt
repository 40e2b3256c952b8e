package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.utils.StringUtils
import java.time.temporal.ChronoUnit

/**
 * Departures of a stop in a departures page (the home module's nearby departures pages): one row per entry of the
 * station board, with its line, direction and time, limited to the products of [filterType] (0 all).
 */
class ProductListAdapter(private val showCountdown: Boolean) : BaseAdapter() {

    @JvmField
    var mode: Int = 0

    @JvmField
    var filterType: Int = 0

    private var context: Context? = null
    private var data: EntryList? = null

    /** Entries shown, as [update] last took them from the data. */
    var items: List<ListEntry> = emptyList()
        private set

    @Synchronized
    fun setData(data: EntryList?, context: Context) {
        this.data = data
        this.context = context
        update()
    }

    @Synchronized
    fun update() {
        val entries = data?.let { list -> (0 until list.size).map { list.get(it) } }.orEmpty()
        items = entries.filter { filterType == 0 || (it.journey.product.productClass and filterType) != 0 }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.haf_view_stationtable_entry, parent, false)
        val entry = items[position]
        val stop = entry.stop
        val time = if (stop.rtDepartureTime >= 0) stop.rtDepartureTime else stop.departureTime
        view.findViewById<TextView>(R.id.text_line_name)?.text = JourneyTexts.getEntryDescription(context, stop.location, entry)
        view.findViewById<TextView>(R.id.text_direction)?.text =
            JourneyTexts.getDirectionDescription(context, entry.journey, data?.isDeparture ?: true)
        view.findViewById<TextView>(R.id.text_time)?.text =
            if (showCountdown && time >= 0) countdown(context, entry, time) else StringUtils.getStopTime(context, time, true)
        return view
    }

    /** Returns the minutes from now to the entry's time (DDHHMM, counted from the entry's day). */
    private fun countdown(context: Context, entry: ListEntry, time: Int): String {
        val day = entry.date.dateTime.toLocalDate().atStartOfDay(entry.date.dateTime.zone)
        val at = day.plusDays((time / 10000).toLong()).plusHours((time / 100 % 100).toLong()).plusMinutes((time % 100).toLong())
        val minutes = ChronoUnit.MINUTES.between(Timestamp().dateTime, at)
        return context.getString(R.string.haf_format_stationlist_minuten, minutes.toString())
    }
}
