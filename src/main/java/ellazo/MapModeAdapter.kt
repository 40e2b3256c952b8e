/*
 * A RecyclerView list adapter for picking a map mode: rows are diffed by MapModeDiffCallback,
 * inflated from one layout, and a click hands the row's last bound model to onItemClicked.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.map.R
import de.talnolor.utils.Bindable
import kotlin.Unit

class MapModeAdapter(
    private val onItemClicked: (MapModeSelectModel) -> Unit
) : ListAdapter<MapModeSelectModel, MapModeAdapter.ViewHolder>(MapModeDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_map_mode_select_item, parent, false)
        return ViewHolder(itemView, onItemClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(itemView: View, onItemClicked: (MapModeSelectModel) -> Unit) : RecyclerView.ViewHolder(itemView), Bindable<MapModeSelectModel> {

        /**
         * Null until the first bind, so a click before that calls nothing.
         */
        var item: MapModeSelectModel? = null

        /**
         * Looked up once on first access and reused across rebinds of this holder.
         */
        private val iconView by lazy { itemView.findViewById<ImageView>(R.id.view_map_mode_select_item_icon) }

        private val titleView by lazy { itemView.findViewById<TextView>(R.id.view_map_mode_select_item_title) }

        init {
            // Set once per holder and reads item at click time, so a recycled holder reports the
            // model it currently shows.
            itemView.setOnClickListener { this.item?.let(onItemClicked) }
        }

        override fun bind(content: MapModeSelectModel) {
            item = content
            iconView.setImageResource(content.previewImage)
            val title = content.title
            // The title also serves as the icon's content description for accessibility.
            iconView.contentDescription = title
            titleView.text = title
            // Selection is shown through the icon's selected state.
            iconView.isSelected = content.selected
        }

    }

}
