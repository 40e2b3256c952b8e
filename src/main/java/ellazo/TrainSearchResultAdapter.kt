/*
 * Feeds the train search's result list: a new journeys list redraws it, and while that list is
 * empty, every count, type and view answer describes the single message row.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import de.talnolor.android.R
import de.talnolor.data.MatchingJourney
import de.talnolor.trainsearch.JourneyInfoView
import de.talnolor.ui.view.EmptyAdapterView

/**
 * The train search's matches, one [JourneyInfoView] each; while there are none, its one row is
 * [messageView] (the progress or the error).
 */
class TrainSearchResultAdapter(private val context: Context) : BaseAdapter() {

    val messageView = EmptyAdapterView(context)

    var journeys: List<MatchingJourney> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * An empty list still reports one row so the message view appears: no journeys gives 1, three
     * journeys give 3.
     */
    override fun getCount() = if (journeys.isEmpty()) 1 else journeys.size

    override fun getItem(position: Int): Any? = journeys.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getViewTypeCount() = 2

    /**
     * Type 1 marks the message row and type 0 a journey row, so the list recycles each only into
     * its own kind.
     */
    override fun getItemViewType(position: Int) = if (journeys.isEmpty()) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (journeys.isEmpty()) {
            return messageView
        }
        // A recycled view that is not a JourneyInfoView is dropped and a fresh row inflated.
        val view = convertView as? JourneyInfoView
            ?: LayoutInflater.from(context).inflate(R.layout.haf_view_journey_info, parent, false) as JourneyInfoView
        view.setAndShowData(journeys[position])
        return view
    }
}
