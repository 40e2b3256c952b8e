package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows all come from one layout: each row is inflated from [layoutId] and
 * handed to [bindView] with its position.
 */
abstract class SingleLayoutAdapter(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<SingleLayoutAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun bindView(i: Int, view: View)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        bindView(position, holder.itemView)
    }
}
