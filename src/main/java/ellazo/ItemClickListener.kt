package ellazo

import android.view.View

/**
 * Passes the position of the clicked item to the click callback of [owner], if one is set.
 */
class ItemClickListener(
    @JvmField val owner: PreferredStationsList.PreferredStationsAdapter,
    @JvmField val holder: PreferredStationsList.PreferredStationsAdapter.PreferredStationViewHolder
) : View.OnClickListener {

    /**
     * The position is read at click time, so it follows moves; it may be NO_POSITION while the
     * item is being removed.
     */
    override fun onClick(v: View?) {
        owner.onStationRemove?.invoke(holder.adapterPosition)
    }
}
