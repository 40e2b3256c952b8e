/*
 * Shows the push history as one row per received message, from a list that setItems replaces as a
 * whole. Binding fills a recycled row's icon, date and text and sets the text bold or normal by
 * whether the message is new. A tap passes the row's source to the ClickListener.
 */
package ellazo

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

/**
 * The push history's rows: one received message each (its icon, date and text; a new one in bold).
 * A tap hands the row's subscription or RSS channel to the [ClickListener].
 */
class PushHistoryAdapter(internal val clickListener: ClickListener) :
    RecyclerView.Adapter<PushHistoryAdapter.ViewHolder>() {

    interface ClickListener {
        fun onItemClick(item: Any)
    }

    private var items: List<PushListItem<*>> = emptyList()

    fun setItems(list: List<PushListItem<*>>?) {
        // A null list shows no rows, and every row is bound again.
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    fun getItem(position: Int): PushListItem<*> = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.haf_view_push_history_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.date.text = item.dateText
        holder.message.text = item.message
        // Both weights are set so that a recycled row does not keep bold text from an earlier
        // message.
        holder.message.setTypeface(null, if (item.isNew) Typeface.BOLD else Typeface.NORMAL)
        // A row whose source is null ignores taps, and each bind replaces the listener a recycled
        // row had.
        holder.itemView.setOnClickListener { item.source?.let { clickListener.onItemClick(it) } }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.image_push_history_icon)
        val date: TextView = view.findViewById(R.id.text_push_history_date)
        val message: TextView = view.findViewById(R.id.text_push_history_message)
    }
}
