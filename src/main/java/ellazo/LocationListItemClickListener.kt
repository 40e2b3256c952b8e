package ellazo

import android.view.View
import de.talnolor.data.Location
import kotlin.Unit

/**
 * A [View.OnClickListener] that passes the location of the clicked item, if any, to [onClick].
 */
class LocationListItemClickListener(
    val holder: LocationListAdapter.LocationViewHolder,
    val onClick: (Location) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing happens when the view holds no item or the item has no location.
        holder.locationView.viewModel?.location?.let(onClick)
    }
}
