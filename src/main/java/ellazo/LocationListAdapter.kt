/*
 * Shows BoardItem entries as LocationView cells, and ListAdapter diffs each submitted list against
 * the previous one. Before each bind, the item receives the current point from geoPositioning and
 * the lifecycle owner captured from the parent view. Taps report the bound location to onClick,
 * and every committed list change is announced for accessibility.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.asSmart
import de.talnolor.positioning.GeoPositioning
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.announceForAccessibility
import kotlin.Unit

class LocationListAdapter(
    private val context: Context,
    private val onClick: (Location) -> Unit
) :
    ListAdapter<BoardItem, LocationListAdapter.LocationViewHolder>(diffCallback) {
    var geoPositioning: GeoPositioning? = null
    /**
     * Holds the lifecycle owner found on the parent view, not a view model; each
     * onCreateViewHolder call overwrites it, and it may be null.
     */
    var viewModel: LifecycleOwner? = null

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val boardItem = getItem(position)
        // The point is refreshed on every bind; with no geoPositioning or no point, null is
        // passed.
        boardItem.setGeoPoint(geoPositioning?.point)
        holder.locationView.setViewModel(boardItem, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        viewModel = parent.findViewTreeLifecycleOwner()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.haf_view_location, parent, false)
        return LocationViewHolder(view as LocationView, onClick)
    }

    override fun onCurrentListChanged(previousList: MutableList<BoardItem>, currentList: MutableList<BoardItem>) {
        super.onCurrentListChanged(previousList, currentList)
        // Lets a screen reader hear that the flyout content was updated.
        context.announceForAccessibility(R.string.haf_map_list_flyout_content_updated)
    }

    class LocationViewHolder(locationCell: LocationView, onClick: (Location) -> Unit) :
        RecyclerView.ViewHolder(locationCell) {
        val locationView: LocationView = locationCell

        init {
            locationCell.setOnClickListener {
                // The holder's current view model is read at tap time, so a tap is ignored while
                // it is null.
                locationView.viewModel?.let { onClick(it.location) }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BoardItem>() {
            // Items match by historyKey, so a changed key counts as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: BoardItem, newItem: BoardItem): Boolean =
                oldItem.location.historyKey == newItem.location.historyKey

            // Items with equal asSmart() forms count as unchanged and are not rebound.
            override fun areContentsTheSame(oldItem: BoardItem, newItem: BoardItem): Boolean =
                oldItem.location.asSmart() == newItem.location.asSmart()
        }
    }
}
