/*
 * Backs a RecyclerView with a list of strings. Each row is the platform's one-line item layout,
 * inflated as a TextView.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * A list of texts, one a row; a tapped row's text goes to [onItemClick] (the camera text input's words).
 */
class ItemListAdapter(private val onItemClick: (String) -> Unit) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Callers edit this list directly, and nothing here notifies the adapter, so changes show only
     * after a notify call.
     */
    val items: MutableList<String> = ArrayList()

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        // The listener captures the string bound now, so a recycled row reports its latest text,
        // not an earlier one.
        holder.textView.setOnClickListener(View.OnClickListener { onItemClick(item) })
    }

    override fun getItemCount() = items.size
}
