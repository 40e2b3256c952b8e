package ellazo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.PushAbo

/**
 * A list of push subscriptions whose tapped row hands its subscription's id to [itemClickListener]
 * ([DelegatingClickListener]'s last kind).
 */
abstract class PushListAdapter : RecyclerView.Adapter<PushListAdapter.ViewHolder>() {
    lateinit var itemClickListener: ItemClickListener

    abstract fun getItem(position: Int): PushAbo

    fun interface ItemClickListener {
        fun onItemClick(id: String)
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outer: PushListAdapter
            get() = this@PushListAdapter
    }
}
