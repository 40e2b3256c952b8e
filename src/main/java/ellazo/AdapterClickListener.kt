/*
 * Forwards a click on a preferred-station row to the adapter's onStationSelect callback with the
 * holder's current adapter position, if a callback is set.
 */
package ellazo

import android.view.View

class AdapterClickListener(
    val item: PreferredStationsList.PreferredStationsAdapter,
    val holder: PreferredStationsList.PreferredStationsAdapter.PreferredStationViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val itemStation = item
        val viewHolder = holder
        itemStation.onStationSelect?.invoke(viewHolder.adapterPosition)
    }

}
