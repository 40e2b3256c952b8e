package ellazo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The trip list's rows: each holder knows its item and, through [ViewHolder.outer], the list's click handler. */
abstract class TripListAdapter : RecyclerView.Adapter<TripListAdapter.ViewHolder>() {
    var clickListener: TripClickHandler? = null

    inner class ViewHolder(view: View, val item: Any?) : RecyclerView.ViewHolder(view) {
        val outer: TripListAdapter
            get() = this@TripListAdapter
    }
}
